/*
 * Maps a leader type to the line drawer used to render it.
 */
package com.itextpdf.dito.sdk.core.toc.leader;

import com.itextpdf.kernel.pdf.canvas.draw.ILineDrawer;

public interface LeaderElementFactory {
    ILineDrawer provide(LeaderType leaderType);
}
