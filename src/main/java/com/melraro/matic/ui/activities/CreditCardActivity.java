/*
 * Collects card details, typed or scanned, and registers the card with the Telr gateway and then
 * with the app's backend. onCreate requests the Telr config and reads the intent extras, which
 * choose between two modes: job mode, tied to the current job and its address, and add_no_job
 * mode, which uses the session token and the address extra. Next validates the fields and posts a
 * verify transaction. A RESULT_OK for request 3214 then posts the authorisation with the same
 * request builder, and saveCard sends the authorised details to the backend.
 */
package com.melraro.matic.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.melraro.matic.R;
import com.melraro.matic.core.WizardActivity;
import com.melraro.matic.data.model.Address;
import com.melraro.matic.data.model.CreateCard;
import com.melraro.matic.data.model.Job;
import com.melraro.matic.data.model.TelrConfig;
import com.melraro.matic.data.model.User;
import com.melraro.matic.telr.PostTask;
import com.melraro.matic.telr.data.Authorisation;
import com.melraro.matic.telr.data.AuthorisationResponse;
import com.melraro.matic.telr.data.Billing;
import com.melraro.matic.telr.data.Card;
import com.melraro.matic.telr.data.Transaction;
import com.melraro.matic.telr.data.WebViewResponse;
import com.melraro.matic.telr.support.TelrXmlBuilder;
import com.melraro.matic.ui.views.CostAndNextButtonViewHolder;
import com.melraro.matic.util.AppUtils;
import com.melraro.matic.util.CardNumberListener;
import com.melraro.matic.util.CardNumberWatcher;
import com.melraro.matic.util.ExpiryDateListener;
import com.melraro.matic.util.ExpiryDateWatcher;
import com.melraro.matic.util.UserSession;

import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;

public class CreditCardActivity extends WizardActivity implements ExpiryDateListener, CardNumberListener {
    @InjectView(R.id.edittext_card_number)
    EditText mCardNumberEditText;
    @InjectView(R.id.edittext_cvv)
    EditText mCvvEditText;
    @InjectView(R.id.edittext_expiry)
    EditText mCardExpiryEditText;
    @InjectView(R.id.texview_first_four_digits_card_number)
    TextView mFirstFourCardNumberDigitsTextView;
    @InjectView(R.id.layout_valid_though_cvv)
    RelativeLayout mCVVLayout;


    /**
     * Read by submitPayment through the builder, and by submitAuthorisation and buildCreateCard,
     * so the config request started in onCreate must have completed before Next can succeed.
     */
    TelrConfig telrConfig;
    /**
     * Created for each payment in submitPayment and reused by submitAuthorisation, so
     * authorisation has to follow a payment on the same activity instance.
     */
    TelrXmlBuilder telrRequestBuilder;
    WebViewResponse webViewResponse;
    String expiryMonth;
    String expiryYear;
    Address address;
    Job job;
    String cardCode = "VC";
    /**
     * Set only when the add_no_job extra is present. It switches the transaction reference, the
     * billing address, the cart id and amount, and what back does.
     */
    boolean addNoJob = false;

    CostAndNextButtonViewHolder nextButtonHolder;

    /**
     * A complete card number triggers onCardNumberComplete and a valid expiry triggers
     * onExpiryDateValid. The method reads addNoJob, so onCreate must set that flag first. In job
     * mode the cost bar binds the app's current job and service.
     */
    private void setupInputs() {
        CardNumberWatcher textWatcher = new CardNumberWatcher(mCardNumberEditText, ' ');
        textWatcher.setListener(this);
        mCardNumberEditText.addTextChangedListener(textWatcher);

        ExpiryDateWatcher expiryWatcher = new ExpiryDateWatcher();
        expiryWatcher.setListener(this);
        mCardExpiryEditText.addTextChangedListener(expiryWatcher);
        mCvvEditText.setOnKeyListener(new CreditCardExpiryKeyListener(this));

        nextButtonHolder = new CostAndNextButtonViewHolder(findViewById(R.id.nextHolder));
        if (addNoJob) {
            nextButtonHolder.hideDetails();
        } else {
            nextButtonHolder.bind(getApp().getJob(), getApp().getService());
        }


    }

    /**
     * setFillAfter together with setFillEnabled keeps the layout where the slide ends instead of
     * snapping back to its start position.
     */
    private void showCvvLayout() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_in_rtl);
        animation.setFillAfter(true);
        animation.setFillEnabled(true);

        animation.setAnimationListener(new CardToExpiryListener(this));
        mCVVLayout.startAnimation(animation);
    }

    /**
     * This is the opposite slide from showCvvLayout, with the same fill settings. It starts when
     * the first-digits label is tapped.
     */
    private void hideCvvLayout() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_in_ltr);
        animation.setFillAfter(true);
        animation.setFillEnabled(true);

        animation.setAnimationListener(new CvvToCardListener(this));
        mCVVLayout.startAnimation(animation);


    }

    /**
     * Second gateway step: it sends the store, the key and the code from webViewResponse to
     * mobile_complete.xml. It reuses telrRequestBuilder, which only submitPayment creates.
     */
    private void submitAuthorisation() {

        Authorisation authorisation = new Authorisation(telrConfig.getStore(), telrConfig.getKey(), webViewResponse.getCode());
        String request = telrRequestBuilder.buildAuthorisation(authorisation);

        new PostTask().send(getString(R.string.payment_gateway_url) + "mobile_complete.xml", request, new PaymentAuthCallback(this));
    }

    private void loadTelrConfig() {
        hideState();
        getWebApi().getTelrConfig(new TelrConfigCallback(this));
    }

    /**
     * Checks lengths only, in order, and shows the message for the first field that fails. The
     * number must be 19 characters, for example 16 digits in four groups separated by three
     * spaces. The expiry must be 5 characters, as in MM/YY, and the CVV exactly 3, so a four-digit
     * CVV is rejected here.
     */
    private boolean validateInputs() {
        boolean valid = false;

        if (mCardNumberEditText.getText().toString().length() != 19) {
            showMessage(R.string.error_message_card_number);
        } else if (mCardExpiryEditText.getText().toString().length() != 5) {
            showMessage(R.string.error_message_card_expiry);
        } else if (mCvvEditText.getText().toString().length() != 3) {
            showMessage(R.string.error_message_cvv);
        } else valid = true;


        return valid;
    }

    /**
     * Posts a verify transaction for a fixed amount of "1". In job mode the cart id is the job
     * hash and the billing address is the job's address. In add_no_job mode the session token and
     * the address from the intent extra take their place. The app's job is used when it is set,
     * otherwise the job field.
     */
    private void submitPayment() {
        hideState();
        Job job = getApp().getJob();
        if(job == null) {
            job = this.job;
        }
        telrRequestBuilder = new TelrXmlBuilder(this, telrConfig, getApp().getCustomer().getNameId());
        Transaction transaction;
        if (addNoJob) {
            transaction = new Transaction("1", getApp().getCustomer().getSession_token(), "description", "verify");
        } else {
            transaction = new Transaction("1", job.getC_hash() + "", "description", "verify");
        }

        User user = getApp().getCustomer();

        com.melraro.matic.telr.data.User telrUser = new com.melraro.matic.telr.data.User(user.getFirstName(), user.getLastName(), user.getEmail());

        com.melraro.matic.telr.data.Address billingAddress;

        if (addNoJob) {
            billingAddress = new com.melraro.matic.telr.data.Address(address.getNameId());
        } else {
            getApp().getAddress();
            billingAddress = new com.melraro.matic.telr.data.Address(job.getC_m_address());
        }

        String cardNumber = mCardNumberEditText.getText().toString();
        String cvv = mCvvEditText.getText().toString();
        // Splits MM/YY into the month and a two-digit year, and the year is then widened by the
        // "20" prefix, so YY becomes 20YY.
        String[] expiry = mCardExpiryEditText.getText().toString().split("/");
        expiryMonth = expiry[0];
        expiryYear = expiry[1];
        expiryYear = "20" + expiryYear;

        Card card = new Card(cardNumber, expiryMonth, expiryYear, cvv);

        Billing billing = new Billing(telrUser, billingAddress);

        String request = telrRequestBuilder.buildTransaction(transaction, card, billing);

        new PostTask().send(getString(R.string.payment_gateway_url) + "mobile.xml", request, new CreditCardPaymentListener(this));
    }

    /**
     * In add_no_job mode this only closes the screen. Otherwise REORDER_TO_FRONT brings an
     * existing CreditCardsListActivity in the task forward instead of stacking a new one, and then
     * this screen closes.
     */
    private void finishOrOpenCards() {
        if(addNoJob) {
            finish();
        } else {
            Intent i = new Intent(this, CreditCardsListActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(i);
            finish();
        }
    }

    /**
     * Package-private entry point that takes an authorisation result, hides the keyboard and posts
     * the card record to the backend. CardAddCallback receives the reply.
     */
    void saveCard(AuthorisationResponse response) {
        CreateCard createCard = buildCreateCard(response);
        AppUtils.hideKeyboard(this);
        getWebApi().addCard(createCard, new CardAddCallback(this));
    }

    /**
     * Maps the authorisation response and the customer onto the backend's card record. The hash,
     * IP and delivery fields are sent empty. In add_no_job mode the cart id is empty and the
     * amount is "1", matching the verify transaction, while job mode uses the job hash and price.
     * The billing line is the address's building.
     */
    private CreateCard buildCreateCard(AuthorisationResponse authorisationResponse) {
        CreateCard card = new CreateCard();
        Job job = getApp().getJob();
        User user = getApp().getCustomer();
        Address address;
        if(addNoJob) {
            address = this.address;
        } else {
            address = getApp().getAddress();
        }

        card.setAuth_message(authorisationResponse.getMessage());
        card.setAuth_tranref(authorisationResponse.getTranref());
        card.setAuth_cvv(authorisationResponse.getCvv());
        // The leading space stays in the text, so last four 1234 gives " Credit ending 1234".
        card.setCard_desc(" Credit ending " + authorisationResponse.getCardlast4());
        card.setBill_fname(user.getFirstName());
        card.setBill_sname(user.getLastName());
        card.setBill_addr1(address.getC_building());
        card.setAuth_avs(authorisationResponse.getAvs());
        card.setBill_email(user.getEmail());
        if(addNoJob) {
            card.setCart_id("");
        } else {
            card.setCart_id(job.getC_hash() + "");
        }

        card.setDelv_hash("");
        card.setTran_cust_ip("");
        card.setAuth_code(authorisationResponse.getCode());
        if(addNoJob) {
            card.setCart_amount("1");
        } else {
            card.setCart_amount(job.getC_price());
        }
        card.setCard_code(cardCode);
        card.setAuth_hash("");
        card.setIvp_store(telrConfig.getStore());
        card.setBill_hash("");
        card.setAuth_status(authorisationResponse.getStatus());

        return card;
    }

    /**
     * One handler for three views, told apart by id. Next submits only when validateInputs passes.
     */
    @OnClick({R.id.texview_first_four_digits_card_number, R.id.textview_scan_card, R.id.next})
    public void viewClicked(View view) {
        switch (view.getId()) {
            case R.id.texview_first_four_digits_card_number:
                hideCvvLayout();
                break;
            case R.id.textview_scan_card:
                startCardScan();
                break;
            case R.id.next:
                if (validateInputs()) {
                    submitPayment();
                }
                break;
        }
    }

    /**
     * Handles request 6846. A scan result swaps the number field for the CVV layout and fills the
     * number with its spaces removed. The expiry is written only when the scanner marks it valid:
     * month 3 becomes "03", and a four-digit year keeps its last two digits, giving the MM/YY form
     * submitPayment splits. The CVV is filled only when the scan includes one.
     */
    private void handleScanResult(Intent data) {
        if (data != null && data.hasExtra(CardIOActivity.EXTRA_SCAN_RESULT)) {
            mCardNumberEditText.setVisibility(View.GONE);
            mCVVLayout.setVisibility(View.VISIBLE);
            CreditCard result = data.getParcelableExtra(CardIOActivity.EXTRA_SCAN_RESULT);

            String resultDisplayStr = "Card Number: " + result.getFormattedCardNumber() + "\n";
            String cardNumber = result.getFormattedCardNumber();
            cardNumber = cardNumber.replaceAll("\\s+", "");
            mCardNumberEditText.setText(cardNumber);

            if (result.isExpiryValid()) {
                String expiryDate = String.format("%02d/%s", result.expiryMonth, String.valueOf(result.expiryYear).substring(2));
                resultDisplayStr += "Expiration Date: " + result.expiryMonth + "/" + result.expiryYear + "\n";
                mCardExpiryEditText.setText(expiryDate);
            }

            if (result.cvv != null) {
                // Never log or display a CVV
                resultDisplayStr += "CVV has " + result.cvv.length() + " digits.\n";
                mCvvEditText.setText(result.cvv);
            }

            if (result.postalCode != null) {
                resultDisplayStr += "Postal Code: " + result.postalCode + "\n";
            }
        }
    }

    /**
     * Requires expiry but neither CVV nor postal code. Request code 6846 routes the result to
     * handleScanResult.
     */
    public void startCardScan() {
        Intent scanIntent = new Intent(this, CardIOActivity.class);

        scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_EXPIRY, true);
        scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_CVV, false);
        scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_POSTAL_CODE, false);

        startActivityForResult(scanIntent, 6846);

    }

    @Override
    protected void onBackKey(int keyCode, KeyEvent event) {
        finishOrOpenCards();
    }


    /**
     * Shows the first five characters of the number on the tappable label, then slides in the CVV
     * layout.
     */
    @Override
    public void onCardNumberComplete(String cardNumber) {
        mFirstFourCardNumberDigitsTextView.setText(cardNumber.substring(0, 5));

        // Visa (4) and MasterCard (51-55) prefix check; the card code is left unchanged
        if (cardNumber.charAt(0) == '4') {
        } else if ((cardNumber.charAt(0) == '5') && ((cardNumber.charAt(1) >= '1') && cardNumber.charAt(1) <= '5')) {
        }

        showCvvLayout();
    }

    @Override
    public void onExpiryDateValid(String expiryDate) {
        mCvvEditText.requestFocus();
    }

    /**
     * For request 3214, OK submits the authorisation and any other result calls showState.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 3214:
                if (resultCode == Activity.RESULT_OK) {
                    submitAuthorisation();
                } else {
                    showState();
                }
                break;
            case 6846:
                handleScanResult(data);
                break;
        }
    }

    /**
     * Order matters here: inject needs the layout from setContentWithState, and setupInputs needs
     * both the injected views and the addNoJob value read from the intent.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentWithState(R.layout.activity_credit_card, true);
        ButterKnife.inject(this);
        loadTelrConfig();

        if (!UserSession.isCardHelpShown(this)) {
            UserSession.markCardHelpShown(this);
        }
        // Both extras come from CreditCardsListMenuActivity.onActionClicked. Here addNoJob only
        // depends on the extra being present.
        if(getIntent().hasExtra("add_no_job")) {
            addNoJob = true;
        }
        if(getIntent().hasExtra("address")) {
            address = (Address) getIntent().getSerializableExtra("address");
        }

        setupInputs();
    }

    @Override
    protected void onBack() {
        finishOrOpenCards();
    }
}
