package com.vellenor;

public final class AccountManagerRef extends BaseServiceRef {
    public static final AccountManagerRef INSTANCE = new AccountManagerRef();

    public AccountManagerRef() {
        super("android.accounts.IAccountManager", false);
    }
}
