/*
 * Holds one article's fields as public finals set once by the constructor. It must be Serializable
 * because a Column carries its articles in a list when the Column is passed between screens.
 */
package model;

import java.io.Serializable;
import java.util.Date;

/**
 * One article of a column (a Contentful "blogPost" entry). The content is markdown.
 */
public final class Article implements Serializable {
    /**
     * A fixed version keeps stored or passed copies readable while the field layout stays
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    public final String id;
    public final String title;
    public final String subtitle;
    public final String content;
    public final String thumbnailUrl;
    public final Date publishedAt;

    public Article(String id, String title, String subtitle, String content, String thumbnailUrl, Date publishedAt) {
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
        this.content = content;
        this.thumbnailUrl = thumbnailUrl;
        this.publishedAt = publishedAt;
    }
}
