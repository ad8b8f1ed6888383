package com.melmera.teldabex.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures picked for the post being written, shared by the publish screens and their
 * picture lists.
 */
public class Bimp {

    public static List<ImageItem> selectBitmap = new ArrayList<ImageItem>();
}
