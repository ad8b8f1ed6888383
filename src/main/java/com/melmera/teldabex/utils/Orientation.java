/*
 * Names four directions: left, up, right and down.
 */
package com.melmera.teldabex.utils;

/**
 * 方位描述
 */
public enum  Orientation {
	LEFT, UP, RIGHT,DOWN
}
