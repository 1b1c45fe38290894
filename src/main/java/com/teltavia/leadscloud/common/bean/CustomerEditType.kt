/*
 * String constants naming the field kinds in customer edit forms. Their casing is mixed, for
 * example followUp, followupPlan and select_inquiry, and Kotlin string equality is case-sensitive,
 * so a value must be copied exactly to match.
 */
package com.teltavia.leadscloud.common.bean

/**
 * Field type keys used by the customer edit forms.
 */
object CustomerEditType{
    /**
     * Two distinct keys: snake_case customer_head and camelCase customerHeader.
     */
    const val CUSTOM_HEAD = "customer_head"
    const val CUSTOMER_HEADER = "customerHeader"

    const val POINT = "point"

    const val TRANSACTION_MONEY = "transactionMoney"
    const val WHATSAPP_AA10052 = "a10052"
    const val INQUIRY_SCORE = "inquiryScore"

    const val TEXT = "text"

    const val WHATSAPP = "whatsApp"
    const val GENDER = "gender"
    const val ISFROMGOOGLE = "isFromGoogle"
    const val TEL_A1002 = "a10012"
    const val CUSTOM_ATTACH_CONTACT = "custom_attach_contact"
    const val COMPANYID = "companyId"
    const val SWITCH_BUTTON = "switchButton"
    const val CLIENT = "client"
    /**
     * Casing varies across the follow-up keys (followUp, followupPlan, followupContent,
     * followUpWay, followUptime), so copy each one exactly.
     */
    const val FOLLOWUP="followUp"
    const val SELECT_INQUIRY = "select_inquiry"
    const val INQUIRY_MARKER = "inquiryMarker"
    const val FOLLOWUPPLAN="followupPlan"
    const val FOLLOWUPCONTENT="followupContent"
    const val FOLLOWUPTYPE="followupType"
    const val FOLLOWUPWAY="followUpWay"
    const val FOLLOWUPTIME="followUptime"
    /**
     * The value relatedContacts differs from the constant name, and from the snake_case value of
     * CUSTOM_ATTACH_CONTACT.
     */
    const val ATTACH_EXISTING_CONTACT = "relatedContacts"
    const val PRODUCT_CATEGORY = "productCategory"
    const val ACCESSORY = "accessory"
    const val PICTURE = "picture"

    const val ESTIMATED_INQUIRY_AMOUNT = "estimatedInquiryAmount"

    const val TRANSACTION_INFO = "transactionInfo"
    const val TRANSACTION_TIME = "transactionTime"
    const val BIRTHDAY = "birthday"
    const val SELECT = "select"
    const val LABELNAME = "labelName"
    const val RELEVANCECLIENT="relevanceClient"
    /**
     * select and selectMultiple share a prefix, so a startsWith("select") check matches both.
     */
    const val SELECT_MULTIPLE = "selectMultiple"
    const val STAR_LEVEL = "starLevel"
    const val LABEL = "label"
    const val NICK_NAME = "nickName"

    const val EMAIL = "email"
    const val COMPANY_NAME = "companyName"

    const val DEPARTMENT = "department"
    const val PHONE = "phone"

    const val DATE = "date"
    /**
     * The value contains a literal plus sign, which keeps it separate from the plain date key.
     */
    const val DATETIME = "date+time"

    const val COMPANY_SOURCE_WAY = "companySourceWay"

    const val INSTAGRAM = "instagram"

    const val SOCIAL_NETWORKING_PLATFORM = "socialNetworkingPlatform"

    const val INPUT = "input"
    const val COUNTRY_AREA = "countryArea"
    /**
     * person is the general key, and the three keys below add the suffixes Create, Sale and
     * Service to it.
     */
    const val PERSON="person"

    const val PERSONCREATE="personCreate"
    const val PERSONSALE="personSale"
    const val PERSONSERVICE="personService"
    const val TEXTAREA = "textarea"
    const val IS_MAIN_CONTACTS="isMainContacts"
    const val IS_MAIN_INQUIRY="isMainInquiry"
    /**
     * inputRange begins with input, so a prefix check on input would also match it.
     */
    const val INPUTRANGE="inputRange"
}
