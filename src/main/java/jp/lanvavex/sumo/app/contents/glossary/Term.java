package jp.lanvavex.sumo.app.contents.glossary;

import java.io.Serializable;

/**
 * One glossary entry as the server's /api/v1/glossary gives it: the kana row it is listed under
 * (index), the word, its reading and its explanation.
 */
public final class Term implements Serializable {
    public final int index;
    public final String title;
    public final String yomi;
    public final String description;

    public Term(int index, String title, String yomi, String description) {
        this.index = index;
        this.title = title;
        this.yomi = yomi;
        this.description = description;
    }

    public int getIndex() {
        return index;
    }

    public String getTitle() {
        return title;
    }

    public String getYomi() {
        return yomi;
    }

    public String getDescription() {
        return description;
    }
}
