package com.vellenor.export.external.ipt;

/**
 * 极简模式，vmos pure 版本进入条件的生命周期管理类
 *
 **/
public interface IPureLifecycle {

}
