package com.telnono.smart.common.bean;

import java.io.Serializable;

/**
 * 基本特征
 */
@SuppressWarnings("serial")
public abstract class AbsFeature implements Serializable {
}
