package model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A column (a Contentful "blog" entry): its id, title, description, image and the articles loaded
 * for it. Travels between screens as a Serializable extra.
 */
public final class Column implements Serializable {
    private static final long serialVersionUID = 1L;

    public final String id;
    public final String title;
    public final String description;
    public final String imageUrl;
    public final ArrayList<Article> articles = new ArrayList<>();

    public Column(String id, String title, String description, String imageUrl) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.imageUrl = imageUrl;
    }
}
