package com.telnono.smart.common.bean;

/**
 * Named only by BaseService calls this app does not make.
 */
public class DaejeonWheatShapeBean<T> {
}
