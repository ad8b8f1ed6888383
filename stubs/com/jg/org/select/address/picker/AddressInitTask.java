// Stand-in for the com.jg.org address picker (outside module, not served by a registry): loads the regions.json beside it and lets the user pick province, city and county.
package com.jg.org.select.address.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * {@link #execute(String...)} loads the region list in the background, preselecting the given
 * province, city and county names. When {@link #showDialog()} was called the picker dialog
 * opens and its choice goes to {@link SelectAddress#selected(String...)}; otherwise the
 * preselection, with the county filled in from the list, goes to
 * {@link SelectAddress#selected(String)} as "province,city,county".
 */
public class AddressInitTask {

    public interface SelectAddress {
        void selected(String address);

        void selected(String... address);
    }

    private static final String TAG = "AddressInitTask";

    private final Activity activity;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean hideCounty;
    private boolean dialogRequested;
    private SelectAddress selectAddress;
    private String[] preselected = new String[0];
    private List<Region> provinces;

    public AddressInitTask(Activity activity) {
        this.activity = activity;
    }

    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    public void setSelectAddress(SelectAddress selectAddress) {
        this.selectAddress = selectAddress;
    }

    public void showDialog() {
        dialogRequested = true;
        if (provinces != null) {
            showPicker();
        }
    }

    public void execute(String... selected) {
        preselected = selected != null ? selected : new String[0];
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<Region> loaded = loadRegions();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onLoaded(loaded);
                    }
                });
            }
        }, TAG).start();
    }

    private void onLoaded(List<Region> loaded) {
        provinces = loaded;
        if (dialogRequested) {
            showPicker();
            return;
        }
        int[] index = resolve();
        if (index[0] < 0 || selectAddress == null) {
            return;
        }
        String[] names = names(index);
        selectAddress.selected(names[0] + "," + names[1] + "," + names[2]);
    }

    /**
     * Indexes of the preselected province, city and county; -1 where nothing matches. A city
     * or county that is not found falls back to the first one of its parent.
     */
    private int[] resolve() {
        int p = find(provinces, arg(0));
        if (p < 0) {
            return new int[]{-1, -1, -1};
        }
        List<Region> cities = provinces.get(p).children;
        int c = Math.max(find(cities, arg(1)), cities.isEmpty() ? -1 : 0);
        int a = -1;
        if (c >= 0) {
            List<Region> counties = cities.get(c).children;
            a = Math.max(find(counties, arg(2)), counties.isEmpty() ? -1 : 0);
        }
        return new int[]{p, c, a};
    }

    private String[] names(int[] index) {
        Region province = provinces.get(index[0]);
        Region city = index[1] >= 0 ? province.children.get(index[1]) : null;
        Region county = city != null && index[2] >= 0 ? city.children.get(index[2]) : null;
        return new String[]{province.name, city != null ? city.name : "", county != null ? county.name : ""};
    }

    private String arg(int i) {
        return i < preselected.length ? preselected[i] : null;
    }

    /** Exact name first, else a name that one of the two begins with ("广东" finds "广东省"). */
    private static int find(List<Region> regions, String wanted) {
        if (wanted == null || wanted.length() == 0) {
            return -1;
        }
        for (int i = 0; i < regions.size(); i++) {
            if (regions.get(i).name.equals(wanted)) {
                return i;
            }
        }
        for (int i = 0; i < regions.size(); i++) {
            String name = regions.get(i).name;
            if (name.startsWith(wanted) || wanted.startsWith(name)) {
                return i;
            }
        }
        return -1;
    }

    private void showPicker() {
        if (provinces.isEmpty() || activity.isFinishing()) {
            return;
        }
        final NumberPicker provincePicker = new NumberPicker(activity);
        final NumberPicker cityPicker = new NumberPicker(activity);
        final NumberPicker countyPicker = new NumberPicker(activity);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        for (NumberPicker picker : new NumberPicker[]{provincePicker, cityPicker, countyPicker}) {
            picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            layout.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        }
        if (hideCounty) {
            countyPicker.setVisibility(View.GONE);
        }

        int[] index = resolve();
        final int p = Math.max(index[0], 0);
        fill(provincePicker, provinces, p);
        fill(cityPicker, provinces.get(p).children, index[0] >= 0 ? index[1] : 0);
        fill(countyPicker, children(provinces.get(p).children, cityPicker.getValue()), index[0] >= 0 ? index[2] : 0);

        provincePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                List<Region> cities = provinces.get(newVal).children;
                fill(cityPicker, cities, 0);
                fill(countyPicker, children(cities, 0), 0);
            }
        });
        cityPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fill(countyPicker, children(provinces.get(provincePicker.getValue()).children, newVal), 0);
            }
        });

        new AlertDialog.Builder(activity)
                .setView(layout)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (selectAddress == null) {
                            return;
                        }
                        Region province = provinces.get(provincePicker.getValue());
                        Region city = at(province.children, cityPicker.getValue());
                        Region county = hideCounty || city == null ? null : at(city.children, countyPicker.getValue());
                        selectAddress.selected(province.name, city != null ? city.name : "",
                                county != null ? county.name : "");
                    }
                })
                .show();
    }

    private static List<Region> children(List<Region> regions, int index) {
        Region region = at(regions, index);
        return region != null ? region.children : new ArrayList<Region>();
    }

    private static Region at(List<Region> regions, int index) {
        return index >= 0 && index < regions.size() ? regions.get(index) : null;
    }

    /** Shows the names of {@code regions} (one blank entry when there are none) and selects one. */
    private static void fill(NumberPicker picker, List<Region> regions, int selected) {
        String[] names = new String[Math.max(regions.size(), 1)];
        names[0] = "";
        for (int i = 0; i < regions.size(); i++) {
            names[i] = regions.get(i).name;
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        picker.setValue(Math.min(Math.max(selected, 0), names.length - 1));
        picker.setWrapSelectorWheel(false);
    }

    private static List<Region> loadRegions() {
        List<Region> result = new ArrayList<Region>();
        InputStream in = AddressInitTask.class.getResourceAsStream("regions.json");
        if (in == null) {
            Log.e(TAG, "regions.json is missing");
            return result;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                bytes.write(buffer, 0, n);
            }
            JSONArray provinces = new JSONObject(bytes.toString("UTF-8")).getJSONArray("provinces");
            for (int i = 0; i < provinces.length(); i++) {
                JSONObject province = provinces.getJSONObject(i);
                Region p = new Region(province.getString("name"));
                JSONArray cities = province.getJSONArray("cities");
                for (int j = 0; j < cities.length(); j++) {
                    JSONObject city = cities.getJSONObject(j);
                    Region c = new Region(city.getString("name"));
                    JSONArray counties = city.getJSONArray("counties");
                    for (int k = 0; k < counties.length(); k++) {
                        c.children.add(new Region(counties.getString(k)));
                    }
                    p.children.add(c);
                }
                result.add(p);
            }
        } catch (IOException | JSONException e) {
            Log.e(TAG, "cannot read regions.json", e);
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
        return result;
    }

    private static final class Region {
        final String name;
        final List<Region> children = new ArrayList<Region>();

        Region(String name) {
            this.name = name;
        }
    }
}
