// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.kernel.colors;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/** Parses CSS colours. */
public final class WebColors {
    private static final Map<String, Integer> NAMES = new HashMap<>();

    static {
        // Only these basic names, plus grey, magenta, cyan and orange, are known in this stub;
        // iText's WebColors also knows the extended CSS names such as aliceblue, which give null
        // here.
        String[] pairs = {"black", "000000", "silver", "c0c0c0", "gray", "808080", "grey", "808080", "white", "ffffff",
                "maroon", "800000", "red", "ff0000", "purple", "800080", "fuchsia", "ff00ff", "magenta", "ff00ff",
                "green", "008000", "lime", "00ff00", "olive", "808000", "yellow", "ffff00", "navy", "000080",
                "blue", "0000ff", "teal", "008080", "aqua", "00ffff", "cyan", "00ffff", "orange", "ffa500"};
        for (int i = 0; i < pairs.length; i += 2) {
            NAMES.put(pairs[i], Integer.parseInt(pairs[i + 1], 16));
        }
    }

    private WebColors() {
    }

    /**
     * RGBA components (0..1) of a CSS colour: #rgb, #rrggbb, #rrggbbaa, rgb(..), rgba(..), a basic
     * colour name or "transparent". Null when the value is not understood.
     */
    public static float[] getRGBAColor(String name) {
        String value = name.trim().toLowerCase(Locale.ROOT);
        try {
            if ("transparent".equals(value)) {
                return new float[] {0, 0, 0, 0};
            }
            if (NAMES.containsKey(value)) {
                return fromRgb(NAMES.get(value), 1);
            }
            if (value.startsWith("#")) {
                String hex = value.substring(1);
                if (hex.length() == 3) {
                    hex = "" + hex.charAt(0) + hex.charAt(0) + hex.charAt(1) + hex.charAt(1) + hex.charAt(2) + hex.charAt(2);
                }
                if (hex.length() == 8) {
                    return fromRgb(Integer.parseInt(hex.substring(0, 6), 16), Integer.parseInt(hex.substring(6), 16) / 255f);
                }
                return hex.length() == 6 ? fromRgb(Integer.parseInt(hex, 16), 1) : null;
            }
            if (value.startsWith("rgb")) {
                String[] parts = value.substring(value.indexOf('(') + 1, value.lastIndexOf(')')).split("[,\\s/]+");
                float[] rgba = {0, 0, 0, 1};
                for (int i = 0; i < parts.length && i < 4; i++) {
                    String part = parts[i];
                    float number = Float.parseFloat(part.endsWith("%") ? part.substring(0, part.length() - 1) : part);
                    if (part.endsWith("%")) {
                        rgba[i] = number / 100;
                    } else {
                        rgba[i] = i < 3 ? number / 255 : number;
                    }
                    rgba[i] = Math.max(0, Math.min(1, rgba[i]));
                }
                return rgba;
            }
        } catch (RuntimeException e) {
            return null;
        }
        return null;
    }

    private static float[] fromRgb(int rgb, float alpha) {
        return new float[] {((rgb >> 16) & 0xff) / 255f, ((rgb >> 8) & 0xff) / 255f, (rgb & 0xff) / 255f, alpha};
    }
}
