/*
 * Holds app-wide static lists of physical-test menu entries and result rows, built once in the
 * static initializer. Result rows are stored by string key. updateData formats incoming numbers
 * into the matching row's value or status according to the row's type code. dataItems holds the
 * same objects as the map, so any reader of dataItems sees those updates.
 */
package com.melmera.teldabex.phasetwo.physical.common;

import com.melmera.teldabex.R;
import com.melmera.teldabex.phasetwo.physical.common.view.layout.PhysicalDataLayout;
import com.melmera.teldabex.phasetwo.physical.common.view.layout.PhysicalIndexLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PhysicalDataRegistry {
    /**
     * Menu entries in display order; the first constructor argument is a type code, and vision
     * uses 20 rather than 2.
     */
    public static ArrayList<PhysicalIndexLayout.IndexItem> indexItems = new ArrayList<>();

    public static ArrayList<PhysicalDataLayout.DataItem> dataItems = new ArrayList<>();
    /**
     * Keys are the strings "2".."9" and differ from each item's type code; e.g. key "6" holds the
     * type-0 blood-pressure row. Callers of updateData pass the key, not the type.
     */
    public static HashMap<String, PhysicalDataLayout.DataItem> dataItemsByKey = new HashMap<>();

    static {
        indexItems.add(new PhysicalIndexLayout.IndexItem(0, R.drawable.icon_physical_index_bloodpress, "血压测试"));
        indexItems.add(new PhysicalIndexLayout.IndexItem(1, R.drawable.icon_physical_index_glucose, "心率测试"));
        indexItems.add(new PhysicalIndexLayout.IndexItem(20, R.drawable.icon_physical_index_eye, "视力检测"));
        indexItems.add(new PhysicalIndexLayout.IndexItem(3, R.drawable.icon_physical_index_ear, "听力检测"));
        indexItems.add(new PhysicalIndexLayout.IndexItem(4, R.drawable.icon_physical_index_vital, "肺活量测试"));
        indexItems.add(new PhysicalIndexLayout.IndexItem(5, R.drawable.icon_physical_index_oxygen, "血氧测试"));

        dataItemsByKey.put(String.valueOf(6), new PhysicalDataLayout.DataItem(0, "血压", ""));
        dataItemsByKey.put(String.valueOf(7), new PhysicalDataLayout.DataItem(1, "心率", ""));
        dataItemsByKey.put(String.valueOf(2), new PhysicalDataLayout.DataItem(20, "视力", ""));
        dataItemsByKey.put(String.valueOf(3), new PhysicalDataLayout.DataItem(21, "色盲", PhysicalDataLayout.DataItem.DataStatus.PENDING));
        dataItemsByKey.put(String.valueOf(4), new PhysicalDataLayout.DataItem(22, "散光", PhysicalDataLayout.DataItem.DataStatus.PENDING));
        dataItemsByKey.put(String.valueOf(5), new PhysicalDataLayout.DataItem(3, "听力", ""));
        dataItemsByKey.put(String.valueOf(8), new PhysicalDataLayout.DataItem(4, "肺活量", ""));
        dataItemsByKey.put(String.valueOf(9), new PhysicalDataLayout.DataItem(5, "血氧", ""));


        // dataItems follows HashMap iteration order, not the order of the put calls above.
        for (Map.Entry<String, PhysicalDataLayout.DataItem> dataItemEntry : dataItemsByKey.entrySet()) {
            dataItems.add(dataItemEntry.getValue());
        }
    }

    /**
     * Unknown keys are ignored. The int casts truncate, e.g. 119.7 becomes 119.
     */
    public static void updateData(String index, float value, float value2) {
        PhysicalDataLayout.DataItem item = dataItemsByKey.get(index);
        if (item != null) {
            switch (item.type) {
                case 0: {
                    // Type 0 puts value2 first: updateData("6", 80f, 120f) gives "120/80".
                    item.value = "" + (int) value2 + "/" + (int) value;
                    break;
                }
                case 1: {
                    item.value = "" + (int) value2;
                    break;
                }
                case 3: {
                    // Type 3 shows value, then value2, e.g. 20 and 25 give "20-25".
                    item.value = "" + (int) value + "-" + (int) value2;
                    break;
                }
                case 4: {
                    item.value = "" + (int) value2;
                    break;
                }
                case 20: {
                    // Type 20 keeps the float's text form, so 1.0f shows as "1.0".
                    item.value = "" + value2;
                    break;
                }
                case 5: {
                    // e.g. 98.6 gives "98%".
                    item.value = "" + (int) value2 + "%";
                    break;
                }
                case 21:
                case 22: {
                    // 0, 1 and 2 map to PENDING, NORMAL and SUSPECT. Any other value2 leaves the
                    // status unchanged, and control then falls into default, which only breaks.
                    if (value2 == 0) {
                        item.status = PhysicalDataLayout.DataItem.DataStatus.PENDING;
                    } else if (value2 == 1) {
                        item.status = PhysicalDataLayout.DataItem.DataStatus.NORMAL;
                    } else if (value2 == 2) {
                        item.status = PhysicalDataLayout.DataItem.DataStatus.SUSPECT;
                    }
                }
                default: {
                    break;
                }
            }
        }
    }
}
