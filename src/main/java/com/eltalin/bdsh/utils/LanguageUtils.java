package com.eltalin.bdsh.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.eltalin.postman.utils.SharePreferenceMethodUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Locale;

/**
 * Language helpers: the old two-language switch (type 1 English, 2 Chinese) and picking a name
 * out of the server's per-language JSON, e.g. {"cn":"超市","en":"Market"}.
 */
public class LanguageUtils {

    private static final String LANGUAGE_TYPE = "languageType";

    /** Applies English (1) or simplified Chinese (2) to the context's resources. */
    public static void setLocale(Context context, int type) {
        Locale locale = type == 1 ? Locale.ENGLISH : Locale.SIMPLIFIED_CHINESE;
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    /** Saves the chosen type (1 English, 2 Chinese). */
    public static void putLanguageType(Context context, int type) {
        new SharePreferenceUtils(context).putInt(LANGUAGE_TYPE, type);
    }

    /**
     * The name for the saved app language ("cn", "en", ...) from the per-language JSON, falling
     * back to the Chinese one; "" when there is neither or the text is not such JSON.
     */
    public static String getGsonString(String langJson) {
        if (langJson == null || langJson.trim().isEmpty()) {
            return "";
        }
        try {
            JsonElement element = JsonParser.parseString(langJson);
            if (!element.isJsonObject()) {
                return "";
            }
            JsonObject json = element.getAsJsonObject();
            String value = getString(json, SharePreferenceMethodUtils.getSysSameLanguage());
            if (value == null) {
                value = getString(json, "cn");
            }
            return value == null ? "" : value;
        } catch (RuntimeException e) {
            return "";
        }
    }

    public static String getGsonString(String langJson, Context context) {
        return getGsonString(langJson);
    }

    private static String getString(JsonObject json, String key) {
        if (key == null || !json.has(key) || json.get(key).isJsonNull()) {
            return null;
        }
        JsonElement value = json.get(key);
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }
}
