/*
 * Turns typed or chosen recipients into address tokens for an email field, and looks up details
 * for new addresses before showing them. getViewForObject sends each new, valid, untyped address
 * to the view model as a lookup event, parks the person in mPendingPersons under that address and
 * returns no view. The effect collector registered by init receives the lookup result. It rebuilds
 * each person from the JSON stored under their address, copies the typed address and names back
 * from the parked entry, and resubmits the person through simulateSelectingPersonFromList.
 * buildMySpanForObject derives the display name, marks bad addresses and refuses duplicates.
 * Lookup results are received only after init has registered the collector.
 */
package com.teltavia.leadscloud.email.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.annotation.NonNull;

import com.welmetix.base.BaseActivity;
import com.welmetix.mvi.UiEffect;
import com.welmetix.utils.GsonUtil;
import com.teltavia.leadscloud.R;
import com.teltavia.leadscloud.common.bean.EmailPerson;
import com.teltavia.leadscloud.common.util.EmailFileUtilKt;
import com.teltavia.leadscloud.email.mvi.CreateEmailContract;
import com.teltavia.leadscloud.email.mvi.CreateEmailViewModel;
import com.teltavia.leadscloud.lib.widget.tokenautocomplete.TokenCompleteTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONException;
import org.json.JSONObject;

public class ContactsCompletionView extends TokenCompleteTextView<EmailPerson> {
    /**
     * Receives each person that getViewForObject has sent for lookup, together with this view.
     */
    public interface ContactsCompletionCallBack {
        void resultListener(EmailPerson person, ContactsCompletionView contactsCompletionView);
    }

    public ContactsCompletionCallBack listener;

    /**
     * Set each time onCreateInputConnection runs, to the connection it returns.
     */
    InputConnection testAccessibleInputConnection;
    /**
     * Compared by email address in shouldIgnoreToken; while it is null, no token is ignored.
     */
    EmailPerson personToIgnore;
    /**
     * Created per view: init collects its effects and getViewForObject sends its lookup events.
     */
    CreateEmailViewModel viewModel = new CreateEmailViewModel();
    private EmailPerson mEmailPerson;
    /**
     * Persons waiting for lookup, keyed by email address. An entry is removed when its result
     * arrives, and a second person with the same address replaces the first.
     */
    private final Map<String, EmailPerson> mPendingPersons = new HashMap<>();

    public ContactsCompletionView(Context context) {
        super(context);
    }

    public void init(BaseActivity baseActivity) {
        baseActivity.collectCurrentEffect(viewModel.getEffect(), new Function1<UiEffect, Unit>() {
            @Override
            public Unit invoke(UiEffect uiEffect) {
                // Effects of any other type fall through and return null.
                if (uiEffect instanceof CreateEmailContract.Effect.ResultGetInquiryAndCompanyInfoByEmails) {
                    CreateEmailContract.Effect.ResultGetInquiryAndCompanyInfoByEmails result = (CreateEmailContract.Effect.ResultGetInquiryAndCompanyInfoByEmails) uiEffect;
                    Object payload = result.getAny();
                    // A null payload drops the whole result, so every address in it stays parked.
                    if (payload == null) {
                        return null;
                    }
                    List<String> emailList = result.getAddressList();
                    String json = GsonUtil.toJson(payload);
                    for (String email : emailList
                    ) {
                        try {
                            JSONObject jb = new JSONObject(json);
                            EmailPerson emailPerson = GsonUtil.GsonToBean(jb.getJSONObject(email).toString(), EmailPerson.class);
                            // Only addresses that are still parked are resubmitted. The fetched
                            // person keeps the looked-up fields but takes the address and names
                            // the user typed.
                            EmailPerson pending = mPendingPersons.remove(email);
                            if (pending != null) {
                                emailPerson.setEmailAddress(pending.getEmailAddress());
                                emailPerson.setNickName(pending.getNickName());
                                emailPerson.setNickNameAddress(pending.getNickNameAddress());
                             simulateSelectingPersonFromList(emailPerson);
                            }
                        } catch (JSONException e) {
                            // A missing address key makes getJSONObject throw, and the exception
                            // is rethrown unchecked.
                            throw new RuntimeException(e);
                        }
                    }
                }
                return null;
            }
        });
    }

    private Boolean emailIsValid(EmailPerson emailPerson) {
        boolean result = false;
        if (TextUtils.isEmpty(emailPerson.getEmailAddress())) {
            return result;
        } else {
            String email = emailPerson.getEmailAddress().trim();
            if (email.contains("<") && email.contains(">")) {
                email = email.substring(email.lastIndexOf("<") + 1, email.length() - 1);
                result = EmailFileUtilKt.isValidEmail(email);
            } else {
                result = EmailFileUtilKt.isValidEmail(email);
            }
        }
        return result;
    }

    /**
     * Returns true when an existing token matches. Persons with no id (empty, or the literal text
     * "null") match by extracted address, and others match by id. An empty token list gives false
     * in the id branch.
     */
    private Boolean filterEmailPerson(EmailPerson emailPerson) {
        if (TextUtils.isEmpty(emailPerson.getId()) || TextUtils.equals(emailPerson.getId(), "null")) {
            String id = getEmail(emailPerson);
            List<EmailPerson> emailPersonList = getObjects();
            for (int i = 0; i < getObjects().size(); i++) {
                if (TextUtils.equals(getEmail(emailPersonList.get(i)), id)) {
                    return true;
                }
            }
        } else {
            if (getObjects() == null || getObjects().size() <= 0) return false;
            List<EmailPerson> emailPersonList = getObjects();
            for (int i = 0; i < getObjects().size(); i++) {
                if (TextUtils.equals(emailPersonList.get(i).getId(), emailPerson.getId())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the person most recently sent for lookup, or null before the first one.
     */
    public static EmailPerson getEmailPerson(ContactsCompletionView contactsCompletionView) {
        return contactsCompletionView.mEmailPerson;
    }

    /**
     * Same extraction as emailIsValid but without validation; the address must be non-null.
     */
    private String getEmail(EmailPerson emailPerson) {
        String email = emailPerson.getEmailAddress().trim();
        if (email.contains("<") && email.contains(">")) {
            email = email.substring(email.lastIndexOf("<") + 1, email.length() - 1);
        }
        return email;
    }

    /**
     * Builds the token view, or returns null when neither address field is set or the person
     * duplicates an existing token; emailAddress falls back to email. Type "0" parses the "Name
     * <addr>" form, sets the nick name, and changes the type to "-1" when the address fails
     * validation. Other types only fill in a missing nick name. The person is changed in place.
     */
    public EmailTokenTextView buildMySpanForObject(EmailPerson emailPerson) {
        if (TextUtils.isEmpty(emailPerson.getEmailAddress())) {
            if (TextUtils.isEmpty(emailPerson.getEmail())) {
                return null;
            } else {
                emailPerson.setEmailAddress(emailPerson.getEmail());
            }
        }
        if (filterEmailPerson(emailPerson)) return null;
        LayoutInflater l = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated against the parent for its layout params but not attached to it.
        EmailTokenTextView view = (EmailTokenTextView) l.inflate(R.layout.email_contact_token, (ViewGroup) getParent(), false);
        if (TextUtils.equals(emailPerson.getType(), "0")) {
            String email = emailPerson.getEmailAddress().trim();
            if (email.contains("<") && email.contains(">")) {
                int endIndex = email.lastIndexOf("<");
                String sendName = email.substring(0, endIndex);
                String sendEmail = email.substring(endIndex + 1, email.length() - 1);
                if (TextUtils.isEmpty(sendName)) {
                    emailPerson.setNickName(sendEmail);
                    view.setText(sendEmail);
                } else {
                    emailPerson.setNickName(sendName);
                    view.setText(sendName);
                }
                if (!EmailFileUtilKt.isValidEmail(sendEmail)) {
                    emailPerson.setType("-1");
                }
            } else {
                String nickName = emailPerson.getNickName();
                if (TextUtils.isEmpty(nickName)) {
                    nickName = emailPerson.getEmailAddress();
                    emailPerson.setNickName(nickName);
                }
                if (!EmailFileUtilKt.isValidEmail(emailPerson.getEmailAddress())) {
                    emailPerson.setType("-1");
                }
                view.setText(nickName);
            }
            // Receives the possibly updated type, so an invalid address is passed as "-1".
            view.setLeftIcon(emailPerson.getType());
        } else {
            String nickName = emailPerson.getNickName();
            if (TextUtils.isEmpty(nickName)) {
                nickName = emailPerson.getEmailAddress();
                if (nickName.contains("<") && nickName.contains(">")) {
                    int endIndex = nickName.lastIndexOf("<");
                    String name = nickName.substring(0, endIndex);
                    String email = null;
                    if (TextUtils.isEmpty(name)) {
                        email = nickName.substring(endIndex + 1, nickName.length() - 1);
                        nickName = email;
                    } else {
                        nickName = name;
                    }
                } else {
                    nickName = emailPerson.getEmailAddress();
                }
                emailPerson.setNickName(nickName);
            }
            view.setText(nickName);
            view.setLeftIcon(emailPerson.getType());
        }
        return view;
    }

    @Override
    public InputConnection onCreateInputConnection(@NonNull EditorInfo outAttrs) {
        InputConnection superConnection = super.onCreateInputConnection(outAttrs);
        // The superclass connection is stored in a field before it is returned.
        testAccessibleInputConnection = superConnection;
        return testAccessibleInputConnection;
    }

    public void setListener(ContactsCompletionCallBack listener) {
        this.listener = listener;
    }

    public void setPersonToIgnore(EmailPerson toIgnore) {
        personToIgnore = toIgnore;
    }

    public void simulateSelectingPersonFromList(EmailPerson person) {
        convertSelectionToString(person);
        replaceText(currentCompletionText());
    }

    @Override
    public EmailPerson defaultObject(String completionText) {
        // The typed text becomes both constructor arguments and the nickNameAddress. The new
        // person has no type, so getViewForObject checks its address.
        EmailPerson person = new EmailPerson(completionText, completionText);
        person.setNickNameAddress(completionText);
        return person;
    }

    @Override
    public View getViewForObject(EmailPerson person) {
        // With no listener, no token view is built. A person that already has a type is built
        // directly. One with an invalid address gets type "0" so that buildMySpanForObject marks
        // it.
        if (listener != null) {
            if (!TextUtils.isEmpty(person.getType())) {
                return buildMySpanForObject(person);
            }
            if (!emailIsValid(person)) {
                person.setType("0");
                return buildMySpanForObject(person);
            }

            // Each pending person is held by its address; the field keeps the latest one.
            mEmailPerson = person;
            mPendingPersons.put(person.getEmailAddress(), person);
            List<String> emails = new ArrayList<>();
            emails.add(person.getEmailAddress());
            viewModel.sendEvent(new CreateEmailContract.Event.GetInquiryAndCompanyInfoByEmails(emails));
            listener.resultListener(person, this);
            // No view is returned for a person who has been sent for lookup.
            return null;
        }
        return null;
    }

    @Override
    public boolean shouldIgnoreToken(EmailPerson item) {
        // Matches by email address; the ignored person must have a non-null address.
        return personToIgnore != null && personToIgnore.getEmailAddress().equals(item.getEmailAddress());
    }

    public ContactsCompletionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ContactsCompletionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private boolean collapseAllowed = false;

    /** Whether the field may shrink to one line while another field has the focus. */
    public void allowCollapse(boolean allowCollapse) {
        collapseAllowed = allowCollapse;
    }

    /** hasFocus true shows every line; false shows one line when collapsing is allowed. */
    public void performCollapse(boolean hasFocus) {
        setMaxLines(hasFocus || !collapseAllowed ? Integer.MAX_VALUE : 1);
    }
}
