/*
 * Serializable wrapper around a compiled Pattern; matches requires the whole input to match, not
 * just a substring, and toString yields the source regex.
 */
package com.vellenor;

import java.io.Serializable;
import java.util.regex.Pattern;

public final class RegexPattern implements Serializable {
    public final Pattern pattern;

    public RegexPattern(String regex) {
        // An invalid regex fails here, with PatternSyntaxException.
        Pattern compiled = Pattern.compile(regex);

        this.pattern = compiled;
    }

    public final boolean matches(CharSequence charSequence) {
        return pattern.matcher(charSequence).matches();
    }

    @Override
    public String toString() {
        return pattern.toString();
    }
}
