/*
 * Builds the JSON body of a support ticket request from an InquiryBody and serializes it with
 * Gson. create fills a fixed set of custom fields, a requester, a subject and a comment formatted
 * from a string resource; toRequestBody turns the whole object into an OkHttp request body. Gson
 * maps field names straight to JSON keys, so every class and field carries Keep annotations to
 * hold those names through shrinking. The output is shaped request { subject, comment { body },
 * requester { name, email }, custom_fields [ { id, value } ] }.
 */
package jp.lanvavex.sumo.app.contents.support;

import android.content.Context;
import android.os.Build;

import com.google.gson.Gson;

import app.dispatch.Observable;

import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.TimeZone;

import jp.lanvavex.sumo.R;

import com.google.gson.annotations.SerializedName;

import app.util2.LocaleHelper;

import net.ContentType;

import okhttp3.RequestBody;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import proguard.annotation.Keep;
import proguard.annotation.KeepClassMemberNames;

@Keep
@KeepClassMemberNames
class ZendeskRequest {
    /**
     * Static, so Gson leaves it out of the JSON.
     */
    private static final Logger log = LoggerFactory.getLogger(ZendeskRequest.class);

    /**
     * Its field name becomes the top-level "request" key.
     */
    @Keep
    ZendeskRequestBody request;

    private ZendeskRequest (ZendeskRequestBody request) {
        this.request = request;
    }

    public static ZendeskRequest create (final InquiryBody inquiryBody, final Context context) {
        // The ids are fixed strings sent as given; only the values vary, here including the user
        // id, OS release and device model.
        final ZendeskRequestBody.CustomField serviceName = new ZendeskRequestBody.CustomField("22973499", "_android_ios_大相撲");
        final ZendeskRequestBody.CustomField userId = new ZendeskRequestBody.CustomField("23027335", inquiryBody.userId);
        final ZendeskRequestBody.CustomField osVersion = new ZendeskRequestBody.CustomField("22988079", Build.VERSION.RELEASE);
        // The same version string is repeated in the comment arguments below; change both
        // together.
        final ZendeskRequestBody.CustomField appVersion = new ZendeskRequestBody.CustomField("23242445", "1.10.11");
        final ZendeskRequestBody.CustomField deviceName = new ZendeskRequestBody.CustomField("23042375", Build.MODEL);

        // The five fields become the list serialized as custom_fields.
        final LinkedList<ZendeskRequestBody.CustomField> customFields = Observable.of(
            serviceName,
            userId,
            osVersion,
            appVersion,
            deviceName
        ).toLinkedList();

        // The email serves as both requester name and email.
        final ZendeskRequestBody.Requester requester = new ZendeskRequestBody.Requester(inquiryBody.email, inquiryBody.email);

        final String subject = "" + context.getString(R.string.app_name);

        // The eleven arguments fill the format string's placeholders in this order, from app name
        // through registration id; reordering either side changes what each part of the body
        // shows. The language is a code such as "ja" and the zone an id such as "Asia/Tokyo".
        final ZendeskRequestBody.Comment comment = new ZendeskRequestBody.Comment(context.getString(R.string.support_desk_inquiry_body_format,
                context.getString(R.string.app_name),
                inquiryBody.inquiryType,
                inquiryBody.description,
                inquiryBody.email,
                inquiryBody.userAgent,
                "1.10.11",
                inquiryBody.userId,
                inquiryBody.accessToken,
                LocaleHelper.currentLocale(context).getLanguage(),
                TimeZone.getDefault().getID(),
                inquiryBody.registrationId)
        );

        // The cast to List picks the private List constructor; the public LinkedList one forwards
        // to it, so both store the same list.
        final ZendeskRequestBody body = new ZendeskRequestBody(subject, comment, requester, (List<ZendeskRequestBody.CustomField>) customFields);

        return new ZendeskRequest(body);
    }

    public RequestBody toRequestBody () {
        // Serializes this wrapper rather than the body alone, which is what adds the outer request
        // key.
        final String jsonString = new Gson().toJson(this);

        // If that media type names no charset, OkHttp encodes the string as UTF-8, which carries
        // the Japanese text.
        return RequestBody.create(ContentType.JSON.mediaType, jsonString);
    }

    // サーバーへ送るオブジェクト
    @Keep
    @KeepClassMemberNames
    public static class ZendeskRequestBody {
        @Keep
        String subject;
        @Keep
        ZendeskRequestBody.Comment comment;
        @Keep
        ZendeskRequestBody.Requester requester;
        /**
         * Only this field is renamed; the others use their Java names as keys.
         */
        @Keep
        @SerializedName("custom_fields")
        List<ZendeskRequestBody.CustomField> customFields;

        public ZendeskRequestBody (String subject, ZendeskRequestBody.Comment comment, ZendeskRequestBody.Requester requester, LinkedList customFields) {
            this(subject, comment, requester, (List) customFields);
        }

        private ZendeskRequestBody (String subject, ZendeskRequestBody.Comment comment, ZendeskRequestBody.Requester requester, List<ZendeskRequestBody.CustomField> customFields) {
            this.subject = subject;
            this.comment = comment;
            this.requester = requester;
            this.customFields = customFields;
        }

        /**
         * Comment, Requester and CustomField compare by exact class with null-safe field checks,
         * and hash the same fields; Gson does not use these methods.
         */
        @Keep
        @KeepClassMemberNames
        public static class Comment {
            @Keep
            String body;

            public Comment (final String body) {
                this.body = body;
            }

            @Override
            public boolean equals (final Object o) {
                if (this == o) return true;
                if (o == null || getClass() != o.getClass()) return false;

                final ZendeskRequest.ZendeskRequestBody.Comment comment = (ZendeskRequest.ZendeskRequestBody.Comment)o;
                return Objects.equals(body, comment.body);
            }

            @Override
            public int hashCode () {

                return Objects.hash(body);
            }

            @Override
            public String toString () {
                return "Comment{" +
                        "body='" + body + '\'' +
                        '}';
            }
        }

        @Keep
        @KeepClassMemberNames
        public static class Requester {
            @Keep
            String name;
            @Keep
            String email;

            public Requester (final String name, final String email) {
                this.name = name;
                this.email = email;
            }

            @Override
            public boolean equals (final Object o) {
                if (this == o) return true;
                if (o == null || getClass() != o.getClass()) return false;

                final ZendeskRequest.ZendeskRequestBody.Requester requester = (ZendeskRequest.ZendeskRequestBody.Requester)o;
                return Objects.equals(name, requester.name)
                    && Objects.equals(email, requester.email);
            }

            @Override
            public int hashCode () {

                return Objects.hash(name, email);
            }

            @Override
            public String toString () {
                return "Requester{" +
                        "name='" + name + '\'' +
                        ", email='" + email + '\'' +
                        '}';
            }
        }

        @Keep
        @KeepClassMemberNames
        public static class CustomField {
            @Keep
            String id;
            @Keep
            String value;

            /**
             * With the default Gson used here, a null id or value is dropped from its JSON object.
             */
            public CustomField (final String id, final String value) {
                this.id = id;
                this.value = value;
            }

            @Override
            public boolean equals (final Object o) {
                if (this == o) return true;
                if (o == null || getClass() != o.getClass()) return false;

                final ZendeskRequest.ZendeskRequestBody.CustomField that = (ZendeskRequest.ZendeskRequestBody.CustomField)o;
                return Objects.equals(id, that.id)
                    && Objects.equals(value, that.value);
            }

            @Override
            public int hashCode () {

                return Objects.hash(id, value);
            }

            @Override
            public String toString () {
                return "CustomField{" +
                        "id='" + id + '\'' +
                        ", value='" + value + '\'' +
                        '}';
            }
        }
    }

}
