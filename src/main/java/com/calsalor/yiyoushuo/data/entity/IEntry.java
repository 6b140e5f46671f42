package com.calsalor.yiyoushuo.data.entity;

import java.io.Serializable;

/**
 * Marks the entities the API replies are parsed into.
 */
public interface IEntry extends Serializable {
}
