/*
 * Resolves leader types to line drawers through a lookup map, either the built-in one or one
 * supplied by the caller.
 */
package com.itextpdf.dito.sdk.core.toc.leader;

import com.itextpdf.kernel.pdf.canvas.draw.DashedLine;
import com.itextpdf.kernel.pdf.canvas.draw.DottedLine;
import com.itextpdf.kernel.pdf.canvas.draw.ILineDrawer;
import com.itextpdf.kernel.pdf.canvas.draw.SolidLine;

import java.util.HashMap;
import java.util.Map;

public class MapLeaderElementFactory implements LeaderElementFactory {
    private final Map<LeaderType, ILineDrawer> typeToDrawerMap;

    /**
     * The default map holds one shared drawer instance per line type, and NONE maps to null.
     */
    public MapLeaderElementFactory() {
        this(new HashMap<LeaderType, ILineDrawer>() {
            {
                put(LeaderType.DASHED_LINE, new DashedLine());
                put(LeaderType.DOTTED_LINE, new DottedLine());
                put(LeaderType.SOLID_LINE, new SolidLine());
                put(LeaderType.NONE, null);
            }
        });
    }

    public MapLeaderElementFactory(Map<LeaderType, ILineDrawer> typeToDrawerMap) {
        this.typeToDrawerMap = typeToDrawerMap;
    }

    @Override
    public ILineDrawer provide(LeaderType leaderType) {
        // Checking containsKey rather than testing get for null means a type mapped to null, such
        // as NONE, returns null, while a type absent from the map throws.
        if (typeToDrawerMap.containsKey(leaderType)) {
            return typeToDrawerMap.get(leaderType);
        } else {
            throw new IllegalArgumentException("There is no leader with type " + leaderType);
        }
    }
}
