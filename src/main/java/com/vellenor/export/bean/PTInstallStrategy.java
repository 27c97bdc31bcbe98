package com.vellenor.export.bean;

/**
 *安装行为策略
 *
 **/
public enum PTInstallStrategy {

    /**
     * 已安装，有差异的安装包，执行版本覆盖
     */
    INSTALL_AND_UPDATE,
    /**
     * 已安装，有差异的安装包，不执行版本覆盖
     */
    IGNORE_UPDATE

}
