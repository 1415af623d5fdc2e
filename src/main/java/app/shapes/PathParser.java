/*
 * Turns two pipe-separated strings into an Android Path, built lazily on the first getPath call.
 * The point string holds alternating x and y values scaled by 100, and the command string holds
 * one code per point, written either as runs of single digits or as 'n'-prefixed multi-digit
 * codes. parse decodes both into arrays, buildPath walks them in step to issue moves, lines,
 * cubics and closes, and the result is cached so later calls return it directly.
 */
package app.shapes;

import android.graphics.Path;
import android.graphics.PointF;

public class PathParser {
    private String pointData;
    private String commandData;
    /**
     * Cached result; it stays null until a parse succeeds, so a failed parse is tried again on the
     * next getPath call.
     */
    private Path path;

    /**
     * Index i runs over points and cmd together: 0 moves, 1 draws a line, 129 or 161 draws a line
     * then closes, 131 or 163 only closes, and 3 starts a cubic. Other codes add nothing, and the
     * path is closed once more at the end whether or not the last code closed it.
     */
    private Path buildPath(PointF[] points, int[] cmd) {
        Path path = new Path();
        int len = points.length;
        for (int i = 0; i < len; i++) {
            int command = cmd[i];
            if (command == 0) {
                path.moveTo(points[i].x, points[i].y);
            } else if (command == 1) {
                path.lineTo(points[i].x, points[i].y);
            } else if (command == 3) {
                // A cubic uses points i, i+1 and i+2, then i jumps to the end point and the loop
                // increment moves past it. With codes {0,3,1,1} the cubic uses points 1 to 3, the
                // code at 2 is never read and the code at 3 is only checked for a close. A 3 with
                // fewer than two points after it is skipped.
                int next = i + 2;
                if (next < len) {
                    path.cubicTo(points[i].x, points[i].y, points[i + 1].x, points[i + 1].y,
                            points[next].x, points[next].y);
                    int nextCmd = cmd[next];
                    if (nextCmd == 131 || nextCmd == 163) {
                        path.close();
                    }
                    i = next;
                }
            } else if (command == 129 || command == 161) {
                path.lineTo(points[i].x, points[i].y);
                path.close();
            } else if (command == 131 || command == 163) {
                path.close();
            }
        }
        path.close();
        return path;
    }

    private void parse() {

        // Any exception is swallowed and leaves path null, for example from a non-numeric value,
        // an empty command token or fewer codes than points.
        try {
            String[] pts = this.pointData.split("\\|");
            // An odd trailing value is dropped: for "150|250|300" pointCount is 1 and the point is
            // (1.5, 2.5).
            int pointCount = pts.length / 2;
            PointF[] points = new PointF[pointCount];
            for (int i = 0; i < pointCount; i++) {
                points[i] = new PointF(Float.parseFloat(pts[i * 2]) / 100, Float
                        .parseFloat(pts[i * 2 + 1]) / 100);
            }
            String[] cmd = this.commandData.split("\\|");
            int commandCount = 0;
            int length = cmd.length;
            // The first pass sizes the array. An 'n' token counts as one code and any other token
            // as one code per character, so "01|n131" gives 3.
            for (int i2 = 0; i2 < length; i2++) {
                String part = cmd[i2];
                if (part.charAt(0) == 'n') {
                    commandCount++;
                } else {
                    commandCount += part.length();

                }
            }
            int[] commands = new int[commandCount];
            commandCount = 0;
            for (String part : cmd) {
                String s = part;
                char c = part.charAt(0);
                int j;
                if (c == 'n') {
                    // Everything after the 'n' is one decimal code, so "n131" gives 131.
                    commands[commandCount] = Integer.parseInt(part.substring(1,
                            part.length()));
                    commandCount++;
                } else {
                    j = 0;
                    while (j < part.length()) {
                        int k = j + 1;
                        commands[commandCount] = Integer.parseInt(s.substring(j,
                                k));
                        commandCount++;
                        j = k;
                    }
                }
            }


            this.path = buildPath(points, commands);
            // The source strings are released once the path exists, because getPath never parses
            // again after a success.
            this.pointData = null;
            this.commandData = null;
        } catch (Exception e) {
        }
    }

    public Path getPath() {
        if (this.path == null) parse();
        return this.path;
    }

    public PathParser(String pointData, String commandData) {
        this.path = null;
        this.pointData = pointData;
        this.commandData = commandData;
    }
}
