/*
 * Stores and reads single values in the private "share_data" preferences file. putValue picks the
 * typed put from the value's runtime type and saves through EditorCompat, which prefers apply and
 * falls back to commit. getValue picks the getter from the default's type, so the default also
 * fixes the type read back.
 */
package com.zenrotix.mvp.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class SharedPrefs {
    public static void putValue(Context context,String key,Object value){
        SharedPreferences sp = context.getSharedPreferences("share_data",Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        // The instanceof chain picks the put, e.g. 5 boxes to Integer and goes to putInt, while
        // 5.0 boxes to Double and falls to the string branch as "5.0".
        if(value instanceof String){
            edit.putString(key, (String) value);
        }else if(value instanceof Integer){
            edit.putInt(key, (Integer) value);
        }else if(value instanceof Boolean){
            edit.putBoolean(key, (Boolean) value);
        }else if(value instanceof Float){
            edit.putFloat(key, (Float) value);
        }else if(value instanceof Long){
            edit.putLong(key, (Long) value);
        }else{//引用类型,转String,谨慎使用,尽量不存储引用类型
            edit.putString(key,value.toString());
        }
        EditorCompat.apply(edit);
    }

    public static Object getValue(Context context,String key,Object defaultValue){
        SharedPreferences sp = context.getSharedPreferences("share_data",Context.MODE_PRIVATE);
        if(defaultValue instanceof String){
            return sp.getString(key, (String) defaultValue);
        }else if(defaultValue instanceof Integer){
            return sp.getInt(key, (Integer) defaultValue);
        }else if(defaultValue instanceof Boolean){
            return sp.getBoolean(key, (Boolean) defaultValue);
        }else if(defaultValue instanceof Float){
            return sp.getFloat(key, (Float) defaultValue);
        }else if(defaultValue instanceof Long){
            return sp.getLong(key, (Long) defaultValue);
        }
        // A default of any other type, including null, returns null without reading the file.
        return null;
    }

    // Uses Editor.apply() through reflection when available, otherwise falls back to commit()
    private static class EditorCompat {
        /**
         * Looked up once when the class loads; null means Editor has no apply method.
         */
        private static final Method applyMethod = findApplyMethod();

        private static Method findApplyMethod() {
            try {
                return SharedPreferences.Editor.class.getMethod("apply");
            } catch (NoSuchMethodException unused) {
                // fall through
            }
            return null;
        }

        public static void apply(SharedPreferences.Editor editor) {
            try {
                if (applyMethod != null) {
                    applyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
            // Reached when apply is absent or its reflective call throws a caught exception, so
            // the edit is still saved.
            editor.commit();
        }
    }
}
