package com.melmera.teldabex.utils;

/**
 * Why a list loads: UPDATE reloads the first page in place of the rows, MORE appends the next page.
 */
public enum EnumUpdateTag {
    UPDATE, MORE
}
