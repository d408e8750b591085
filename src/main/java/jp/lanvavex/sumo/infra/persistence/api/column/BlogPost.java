/*
 * Content model for "blogPost" entries mapped by TransformQuery: text fields, a linked entry, a
 * thumbnail asset, a publish time kept as text, and four boxed platform flags. getPublishDate
 * turns the text time into a Date, and equality covers all eleven fields.
 */
package jp.lanvavex.sumo.infra.persistence.api.column;

import com.contentful.java.cda.CDAAsset;
import com.contentful.java.cda.CDAEntry;
import com.contentful.java.cda.TransformQuery;

import errors.SumoException;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

@TransformQuery.ContentfulEntryModel("blogPost")
public final class BlogPost {
    /**
     * A linked entry kept as a raw CDAEntry rather than mapped to a model class.
     */
    @TransformQuery.ContentfulField("blogContent")
    CDAEntry blogContent;

    @TransformQuery.ContentfulSystemField("id")
    String contentfulId;

    @TransformQuery.ContentfulField("title")
    String title;

    @TransformQuery.ContentfulField("summary")
    String summary;

    @TransformQuery.ContentfulField("content")
    String content;

    @TransformQuery.ContentfulField("thumbnail")
    CDAAsset thumbnail;

    /**
     * Kept as raw text; getPublishDate parses it on each call.
     */
    @TransformQuery.ContentfulField("datetime")
    String datetime;

    /**
     * Boxed Boolean, so a flag that is never set stays null rather than false; the same holds for
     * the other three flags.
     */
    @TransformQuery.ContentfulField("isDocomoSugotoku")
    Boolean isDocomoSugotoku;

    @TransformQuery.ContentfulField("isAuSmartpass")
    Boolean isAuSmartpass;

    @TransformQuery.ContentfulField("isGooglePlay")
    Boolean isGooglePlay;

    @TransformQuery.ContentfulField("isIos")
    Boolean isIos;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BlogPost blogPost = (BlogPost) o;
        return Objects.equals(blogContent, blogPost.blogContent) &&
                Objects.equals(contentfulId, blogPost.contentfulId) &&
                Objects.equals(title, blogPost.title) &&
                Objects.equals(summary, blogPost.summary) &&
                Objects.equals(content, blogPost.content) &&
                Objects.equals(thumbnail, blogPost.thumbnail) &&
                Objects.equals(datetime, blogPost.datetime) &&
                Objects.equals(isDocomoSugotoku, blogPost.isDocomoSugotoku) &&
                Objects.equals(isAuSmartpass, blogPost.isAuSmartpass) &&
                Objects.equals(isGooglePlay, blogPost.isGooglePlay) &&
                Objects.equals(isIos, blogPost.isIos);
    }

    @Override
    public int hashCode() {
        // Hash uses the same eleven fields as equals, keeping the two consistent.
        return Objects.hash(blogContent, contentfulId, title, summary, content, thumbnail, datetime, isDocomoSugotoku, isAuSmartpass, isGooglePlay, isIos);
    }

    /**
     * Flag getters drop the is prefix and may return null.
     */
    public Boolean getAuSmartpass() {
        return isAuSmartpass;
    }

    public CDAEntry getBlogContent() {
        return blogContent;
    }

    public String getContent() {
        return content;
    }

    public String getContentfulId() {
        return contentfulId;
    }

    public String getDatetime() {
        return datetime;
    }

    public Boolean getDocomoSugotoku() {
        return isDocomoSugotoku;
    }

    public Boolean getGooglePlay() {
        return isGooglePlay;
    }

    public Boolean getIos() {
        return isIos;
    }

    /**
     * Parses datetime as yyyy-MM-dd'T'HH:mm in the default time zone. Trailing text after the
     * minutes, such as seconds, is ignored, since parse reads only as much of the string as the
     * pattern needs.
     */
    public Date getPublishDate() {
        // A new format is made on each call, since SimpleDateFormat is not thread-safe and cannot
        // be shared freely.
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm");
        try {
            return format.parse(datetime);
        } catch (ParseException ex) {
            // A malformed value surfaces as an unchecked SumoException, so callers have no checked
            // exception to handle.
            throw new SumoException(ex);
        }
    }

    public String getSummary() {
        return summary;
    }

    public CDAAsset getThumbnail() {
        return thumbnail;
    }

    /**
     * Same rule as BlogEntry: "https:" plus the asset url, or an empty string when there is no
     * thumbnail.
     */
    public String getThumbnailUrl() {
        return thumbnail != null ? "https:" + thumbnail.url() : "";
    }

    public String getTitle() {
        return title;
    }

    /**
     * Flag setters accept null, which equals and the getters pass through unchanged.
     */
    public void setAuSmartpass(Boolean au_smartpass) {
        this.isAuSmartpass = au_smartpass;
    }

    public void setBlogContent(CDAEntry blogContent) {
        this.blogContent = blogContent;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentfulId(String contentfulId) {
        this.contentfulId = contentfulId;
    }

    /**
     * No format check happens here; a bad value only fails later, in getPublishDate.
     */
    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public void setDocomoSugotoku(Boolean docomo_sugotoku) {
        this.isDocomoSugotoku = docomo_sugotoku;
    }

    public void setGooglePlay(Boolean google_play) {
        this.isGooglePlay = google_play;
    }

    public void setIos(Boolean ios) {
        this.isIos = ios;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setThumbnail(CDAAsset thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
