/*
 * Holds a set of string fields about one email contact so Android can pass it between components
 * through a Parcel. The public constructor fills only the nickname and email address, and every
 * other field stays null until its setter is called. To rebuild an instance, CREATOR calls the
 * private Parcel constructor, which reads all thirteen strings back in exactly the order
 * writeToParcel writes them, so the two lists must stay in step.
 */
package com.teltavia.leadscloud.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class EmailPerson implements Parcelable {

    private String nickName;//昵称
    private String nickNameAddress;
    private String emailAddress;//邮箱地址
    private String type;

    public String getCompanyId() {
        return companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getContactsName() {
        return contactsName;
    }

    public String getEmail() {
        return email;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public String getId() {
        return id;
    }

    public String getInquiryId() {
        return inquiryId;
    }

    public String getMessage() {
        return message;
    }

    public String getName() {
        return name;
    }

    public String getNickName() {
        return nickName;
    }

    public String getNickNameAddress() {
        return nickNameAddress;
    }

    public String getShortName() {
        return shortName;
    }

    public String getType() {
        return type;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setContactsName(String contactsName) {
        this.contactsName = contactsName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInquiryId(String inquiryId) {
        this.inquiryId = inquiryId;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setNickNameAddress(String nickNameAddress) {
        this.nickNameAddress = nickNameAddress;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * These fields are declared after the accessors but are still parceled, and each one must
     * appear in both the Parcel constructor and writeToParcel at the same position.
     */
    private String companyId;
    private String inquiryId;
    private String message;
    private String email;
    private String id;
    private String name;
    private String contactsName;
    private String companyName;
    private String shortName;


    /**
     * Only these two fields are set here; the other eleven stay null, and Parcel.writeString and
     * readString carry null strings through a round trip unchanged.
     */
    public EmailPerson(String nickName, String emailAddress) {
        this.nickName = nickName;
        this.emailAddress = emailAddress;
    }

    /**
     * A Parcel has no field names, so values are matched by position only: reordering, adding or
     * removing a read without the same change in writeToParcel shifts every later value into the
     * wrong field, e.g. swapping the first two reads would put the nickNameAddress value into
     * nickName.
     */
    private EmailPerson(Parcel in) {
        nickName = in.readString();
        nickNameAddress = in.readString();
        emailAddress = in.readString();
        type = in.readString();
        companyId = in.readString();
        inquiryId = in.readString();
        message = in.readString();
        email = in.readString();
        id = in.readString();
        name = in.readString();
        contactsName = in.readString();
        companyName = in.readString();
        shortName = in.readString();
    }


    /**
     * Writes the thirteen fields in a fixed order that the private constructor mirrors read for
     * read; the flags argument is not used.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(nickName);
        parcel.writeString(nickNameAddress);
        parcel.writeString(emailAddress);
        parcel.writeString(type);
        parcel.writeString(companyId);
        parcel.writeString(inquiryId);
        parcel.writeString(message);
        parcel.writeString(email);
        parcel.writeString(id);
        parcel.writeString(name);
        parcel.writeString(contactsName);
        parcel.writeString(companyName);
        parcel.writeString(shortName);

    }

    /**
     * Android looks up a public static field named CREATOR to rebuild instances from a Parcel;
     * newArray only allocates an array whose slots are all null.
     */
    public static final Parcelable.Creator<EmailPerson> CREATOR = new Parcelable.Creator<EmailPerson>() {
        @Override
        public EmailPerson createFromParcel(Parcel in) {
            return new EmailPerson(in);
        }

        @Override
        public EmailPerson[] newArray(int size) {
            return new EmailPerson[size];
        }
    };

    /**
     * Returns 0 because every field is a plain string and none is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
