/*
 * Immutable value holding one support inquiry. SubmitClickListener fills it and puts it in the
 * confirm dialog's arguments, which is why it is Serializable, and ZendeskRequest reads it to
 * build the request.
 */
package jp.lanvavex.sumo.app.contents.support;

import java.io.Serializable;
import java.util.Objects;

public final class InquiryBody implements Serializable{
    public final String email;
    public final String userId;
    public final String userAgent;
    public final String inquiryType;

    public final String description;
    public final String accessToken;
    public final String registrationId;

    /**
     * No field is checked; nulls are stored as given and handled by equals, hashCode and toString.
     */
    public InquiryBody (String email, String userId, String userAgent, String inquiryType, String description, String accessToken, String registrationId) {
        this.email = email;
        this.userId = userId;
        this.userAgent = userAgent;
        this.inquiryType = inquiryType;
        this.description = description;

        this.accessToken = accessToken;
        this.registrationId = registrationId;
    }

    @Override
    public final boolean equals (final Object o) {
        if (this == o) return true;
        // Exact class match, so only another InquiryBody can be equal.
        if (o == null || InquiryBody.class != o.getClass()) return false;

        final InquiryBody that = (InquiryBody)o;

        // Objects.equals makes each comparison null-safe; all seven fields must match, the same
        // set hashCode combines.
        return Objects.equals(email, that.email) &&
            Objects.equals(userId, that.userId) &&
            Objects.equals(userAgent, that.userAgent) &&
            Objects.equals(inquiryType, that.inquiryType) &&
            Objects.equals(description, that.description) &&
            Objects.equals(accessToken, that.accessToken) &&
            Objects.equals(registrationId, that.registrationId);
    }

    @Override
    public final int hashCode () {
        return Objects.hash(email, userId, userAgent, inquiryType, description, accessToken, registrationId);
    }

    @Override
    public final String toString () {
        // Lists every field, accessToken and registrationId included, printing null as null.
        return "InquiryBody{" +
            "email='" + email + '\'' +
            ", userId='" + userId + '\'' +
            ", userAgent='" + userAgent + '\'' +
            ", inquiryType='" + inquiryType + '\'' +
            ", description='" + description + '\'' +
            ", accessToken='" + accessToken + '\'' +
            ", registrationId='" + registrationId + '\'' +
            '}';
    }
}
