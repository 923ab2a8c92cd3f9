/*
 * Lays text out inside a rectangle and draws it either whole (mode 0) or revealed progressively
 * (modes 1 and 2), with line scrolling. wrapText must run first: it splits the text into lines,
 * stores them and computes how far scrolling can go. paint draws from scrollLine down, clipped to
 * the box, and restores the caller's clip afterwards. In the reveal modes, partialWidth and
 * partialHeight grow on each paint to uncover the current line, by one character width in mode 1
 * or a whole line in mode 2.
 */
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

//文本插图撑出的矩形框，用于在特定的矩形框需要游戏文本显示或游戏类说明类文本的显示。
public final class TextBox {

    private int areaX;//矩形框大小位置设置
    private int areaY;
    private int areaWidth;
    private int areaHeight;
    private String text;//游戏文本信息
    private int scrollLine = 0;//滚动行
    private int lineCount;//行数
    private int lineSpacing;//行距
    private Vector lines;//向量
    private int lineHeight;
    private int maxScrollLine = 0;//滚动最大行
    private boolean dirty = false;
    private Font font;
    public int color;
    public int align = 0;//文本对齐设置
    private byte mode = 0;//0模式则完整显示，此外则部分偏移显示
    private boolean autoScroll = false;//自动滚动
    private int partialWidth = 0;
    private int partialHeight = 0;

    //向下移滚动
    public final void scrollDown() {
        switch (mode) {
            case 1:
            case 2:
                // In reveal modes, scrolling resets partialWidth so the bottom row is revealed
                // again from its left edge, and a negative partialHeight is raised to 0.
                if (!isAtEnd()) {
                    scrollLine++;
                    dirty = true;
                }
                // Also covers an earlier scroll that has not been painted yet, since only paint
                // clears dirty.
                if (dirty) {
                    if (partialHeight < 0) {
                        partialHeight = 0;
                    }
                    partialWidth = 0;
                }
                break;

            default:
                if (!isAtEnd()) {
                    scrollLine++;
                    dirty = true;
                }
                break;
        }
    }

    //向上滚动
    public final void scrollUp() {
        if (canScrollUp()) {
            scrollLine--;
            dirty = true;
        }
    }
    //判断是否可以向上滚动
    public final boolean canScrollUp() {
        if (scrollLine > 0) {
            return true;
        } else {
            return false;
        }
    }
   //判断是否可以向下滚动
    public final boolean canScrollDown() {
        if (isAtEnd()) {
            return false;
        } else {
            return true;
        }
    }
    //清空文本及部分显示状态
    public final void reset() {
        // scrollLine and lineCount are left as they are; wrapText sets both again.
        text = null;
        lines = null;
        mode = 0;
        partialWidth = 0;
        partialHeight = 0;
    }

    //按换行符和矩形宽度把文本拆分成行
    public final Vector wrapText(String content, Font textFont, int x, int y, int width, int height, int spacing) {
        reset();
        text = content;
        scrollLine = 0;
        areaX = x;
        areaY = y;
        areaWidth = width;
        areaHeight = height;
        lineSpacing = spacing;
        font = textFont;
        lineHeight = textFont.getHeight();
        lineCount = 0;
        lines = new Vector(5, 2);
        // A line breaks when the text up to and including pos reaches areaWidth, and that
        // character starts the next line; a newline itself is dropped. Example: width 30 with
        // 8-pixel characters, "abcd" measures 32 at pos 3, so "abc" is stored and "d" begins the
        // next line.
        for (int start = 0, pos = 0; pos < text.length(); pos++) {
            char ch = text.charAt(pos);
            if (ch == '\n' || textFont.stringWidth(text.substring(start, pos + 1)) >= areaWidth) {
                lines.addElement(text.substring(start, pos));
                start = ch != '\n' ? pos : pos + 1;
                lineCount++;
            }
            // The last character flushes the remaining text, so a trailing newline adds an empty
            // final line. Empty text adds no lines.
            if (pos == text.length() - 1) {
                lines.addElement(text.substring(start, pos + 1));
                lineCount++;
            }
        }

        // lineCount ends as the index of the last line, and -1 for empty text.
        lineCount--;
        maxScrollLine = (lineCount - height / (lineHeight + lineSpacing)) + 1;
        if (maxScrollLine < 0) {
            maxScrollLine = 0;
        }
        return lines;
    }
//重绘
    public final void paint(Graphics g) {
        if (text == null) {
            return;
        }
        // The caller's clip is saved here because the drawing below narrows it.
        int clipX = g.getClipX();
        int clipY = g.getClipY();
        int clipWidth = g.getClipWidth();
        int clipHeight = g.getClipHeight();
        switch (mode) {
            case 1:
            case 2:
                paintPartialLine(g);
                break;

            default:
                paintLines(g);
                break;
        }
        g.setClip(clipX, clipY, clipWidth, clipHeight);
        dirty = false;
    }

    //矩形文本区域绘制或者填充文本
    private void paintLines(Graphics g) {
        g.setClip(areaX, areaY, areaWidth, areaHeight);
        g.setColor(color);
        g.setFont(font);
        // Every remaining line is drawn, and the clip hides those below the box.
        for (int i = scrollLine; i < lines.size(); i++) {
            paintLine(g, (String) lines.elementAt(i), i);
        }

    }
    //矩形区域中部分文本偏移特殊绘制
    private void paintPartialLine(Graphics g) {
        int i = scrollLine;

        // Once fully revealed, it draws like mode 0.
        if (partialWidth == areaWidth && partialHeight == areaHeight) {
            paintLines(g);
        } else if (partialHeight != areaHeight && partialHeight != 0) {
            g.setClip(areaX, areaY, areaWidth, partialHeight);
            g.setColor(color);
            g.setFont(font);
            // Draws the lines that sit wholly above the reveal row and leaves i at the first line
            // not yet finished, which becomes the line being revealed.
            for (i = scrollLine; i < lines.size() && (i - scrollLine) * (lineHeight + lineSpacing) < partialHeight; i++) {
                paintLine(g, (String) lines.elementAt(i), i);
            }

        }
        // Mode 1 uncovers one full-width character per paint, and mode 2 uncovers the whole line
        // at once.
        int step = mode != 1 ? areaWidth : font.stringWidth("九");
        if (partialWidth != areaWidth && i < lines.size()) {
            int remaining = areaHeight - partialHeight;
            // The clip width partialWidth shows only the left part of the line, and the height is
            // never less than one line.
            g.setClip(areaX, areaY + partialHeight, partialWidth, remaining >= lineHeight ? remaining : lineHeight);
            g.setColor(color);
            g.setFont(font);
            String s = (String) lines.elementAt(i);
            switch (align) {
                case 1:
                    // Anchor 24 is RIGHT|TOP and 17 is HCENTER|TOP; 0 draws with the default
                    // top-left anchor.
                    g.drawString(s, areaX + areaWidth, areaY + partialHeight, 24);
                    break;

                case 2:
                    g.drawString(s, areaX + (areaWidth >> 1), areaY + partialHeight, 17);
                    break;

                default:
                    g.drawString(s, areaX, areaY + partialHeight, 0);
                    break;
            }
            partialWidth += step;
            // A finished line either marks everything revealed (the last line), moves down a row
            // if two more row heights fit, or scrolls when autoScroll is on. Example: areaHeight
            // 60 with 15-pixel rows moves from 30 to 45, but stops at 45 because 45 + 30 > 60.
            if (partialWidth >= areaWidth) {
                if (i + 1 == lines.size()) {
                    partialWidth = areaWidth;
                    partialHeight = areaHeight;
                } else if (partialHeight + ((lineHeight + lineSpacing) << 1) <= areaHeight) {
                    partialHeight += lineHeight + lineSpacing;
                    partialWidth = 0;
                } else if (autoScroll) {
                    scrollDown();
                }
            }
        }
    }
    //绘制文本
    private void paintLine(Graphics g, String line, int index) {
        // Rows are offset from the top by (index - scrollLine) row heights; index 7 with
        // scrollLine 5 and a 15-pixel row draws 30 pixels down.
        switch (align) {
            case 1:
                g.drawString(line, areaX + areaWidth, areaY + (index - scrollLine) * (lineHeight + lineSpacing), 24);
                break;

            case 2:
                g.drawString(line, areaX + (areaWidth >> 1), areaY + (index - scrollLine) * (lineHeight + lineSpacing), 17);
                break;

            default:
                g.drawString(line, areaX, areaY + (index - scrollLine) * (lineHeight + lineSpacing), 0);
                break;
        }
    }
    //判断是否到达文本最后
    private boolean isAtEnd() {
        // maxScrollLine is at most lineCount + 1 - rowsThatFit, so scrolling stops once the last
        // line is in view.
        if (scrollLine >= lineCount || scrollLine >= maxScrollLine) {
            return true;
        } else {
            return false;
        }
    }

   
}
