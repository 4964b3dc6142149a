/*
 * Leave application form. Tapping the from or to field records which one is being edited in
 * dateView and opens DatePickerFragment. The fragment reads dateView and the other field's text to
 * set the picker's bounds, then writes the chosen date back as dd-MM-yyyy. SubmitForm runs
 * checkFormValues, which copies the four inputs into fields, and then posts them to "leave",
 * clearing the form on success. Touches that reach the activity hide the keyboard.
 */
package com.brasaza.school;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.orhanobut.logger.Logger;
import com.brasaza.school.Server.HttpRequest;

import cz.msebera.android.httpclient.Header;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class ApplyLeave extends AppCompatActivity {

    @BindView(R.id.etType)
    EditText etType;
    @BindView(R.id.etFrom)
    TextView etFrom;
    @BindView(R.id.etTo)
    TextView etTo;
    @BindView(R.id.etDetails)
    EditText etDetails;
    /**
     * These are filled by checkFormValues and read by SubmitForm, so they hold current input only
     * after validation has run.
     */
    String type;
    String from;
    String to;
    String details;
    /**
     * Either "from" or "to". The click listeners set it before showing the picker, and both
     * onCreateDialog and onDateSet read it to decide which field is bounded and written. It starts
     * as "from".
     */
    String dateView = "from";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_leave);
        ButterKnife.bind(this);
        initMenu("APPLY FOR LEAVE");

        etFrom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This must be set before show, since the fragment reads it when it builds its
                // dialog.
                dateView = "from";
                DialogFragment newFragment = new DatePickerFragment();
                newFragment.show(getSupportFragmentManager(), "datePicker");
                // The tapped field may hold focus, so the keyboard is hidden while the picker is
                // open.
                InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        });

        etTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dateView = "to";
                DialogFragment newFragment = new DatePickerFragment();
                newFragment.show(getSupportFragmentManager(), "datePicker");
                InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        });
    }

    /**
     * Uses the action bar layout that carries a logout icon. Back only finishes this screen, while
     * logout starts MainActivity and then finishes.
     */
    public void initMenu(String title){
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.logout_actionbar);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        ((TextView) getSupportActionBar().getCustomView().findViewById(R.id.topbarTitle)).setText(title);
        View v = getSupportActionBar().getCustomView();
        ImageView backBtn = (ImageView) v.findViewById(R.id.backBtn);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ImageView logoutBtn = (ImageView) v.findViewById(R.id.official_logout);
        logoutBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent userIntent = new Intent(getApplicationContext(),MainActivity.class);
                startActivity(userIntent);
                finish();
            }
        });
    }

    /**
     * Nothing is sent and no loader appears when validation fails.
     */
    public void SubmitForm(View v){
        if(checkFormValues()){
            final SweetAlertDialog loader = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
            loader.setTitleText("Loading");
            loader.show();

            RequestParams params = new RequestParams();

            params.put("type", type);
            params.put("from", from);
            params.put("to", to);
            params.put("details", details);
            params.put("name", "Test name");
            Logger.d(params);

            HttpRequest.post("leave", params, new AsyncHttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    // The body is only logged. Any success status clears all four inputs for a new
                    // request.
                    String responseString = new String(responseBody);
                    loader.dismiss();
                    Logger.json(responseString);
                    Toast.makeText(getApplicationContext(),"message succussfully send",Toast.LENGTH_LONG).show();
                    etType.setText("");
                    etFrom.setText("");
                    etTo.setText("");
                    etDetails.setText("");
                }
                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                    // On failure the entered values stay in place, so the user can submit again.
                    String responseString = errorResponse != null ? new String(errorResponse) : "";
                    loader.dismiss();
                    Logger.d(responseString);
                }
            });
        }
    }

    /**
     * Reports only the first empty field, checking in the order type, from, to, details. For
     * example, with both from and details empty, only "from Field is Empty" is shown. It returns
     * true only when all four fields hold text.
     */
    public Boolean checkFormValues(){
        type = etType.getText().toString();
        from = etFrom.getText().toString();
        to = etTo.getText().toString();
        details = etDetails.getText().toString();
        Boolean valid_data = true;

        if(type.isEmpty()){
            makeToast("type Field is Empty");
            valid_data = false;
        }
        else if(from.isEmpty()){
            makeToast("from Field is Empty");
            valid_data = false;
        }
        else if(to.isEmpty()){
            makeToast("to Field is Empty");
            valid_data = false;
        }
        else if(details.isEmpty()){
            makeToast("Message Field is Empty");
            valid_data = false;
        }
        return valid_data;
    }

    public void makeToast(String title){
        Toast.makeText(this, ""+title, Toast.LENGTH_SHORT).show();
    }

    /**
     * A static dialog fragment that reaches its host through getActivity cast to ApplyLeave, so it
     * must be shown from ApplyLeave. It shares that activity's dateView, etFrom and etTo.
     */
    public static class DatePickerFragment extends DialogFragment
            implements DatePickerDialog.OnDateSetListener {

        TextView etdatepicker;
        View layoutView;
        LayoutInflater inflater;
        protected DateFormat dateFormat;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // The picker opens on today's date.
            Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            dateFormat = android.text.format.DateFormat.getDateFormat(getActivity());

            DatePickerDialog calenderDialog = new DatePickerDialog(getActivity(), AlertDialog.THEME_DEVICE_DEFAULT_LIGHT, this, year, month, day);
            TextView fromDate = ((ApplyLeave)getActivity()).etFrom;
            TextView etTo = ((ApplyLeave)getActivity()).etTo;

            Boolean isFromDate =  ((ApplyLeave)getActivity()).dateView.equals("from");

            // A from date may start today and, once a to date is set, end on it. A to date may
            // start today when no from date is set, otherwise on the from date, so "to" never
            // precedes "from".
            if(isFromDate){
                calenderDialog.getDatePicker().setMinDate(c.getTimeInMillis());
                if(!etTo.getText().toString().isEmpty()){
                    try {
                        // The to text is parsed with the same dd-MM-yyyy pattern that onDateSet
                        // writes. If parsing fails, the error is printed and no maximum is set.
                        calenderDialog.getDatePicker().setMaxDate(new SimpleDateFormat("dd-MM-yyyy").parse(etTo.getText().toString()).getTime());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }
            else if(fromDate.getText().toString().isEmpty()){
                calenderDialog.getDatePicker().setMinDate(c.getTimeInMillis());
            }
            else{
                String fromDateString = fromDate.getText().toString();
                // The same pattern as onDateSet, so a from date picked here parses back exactly.
                SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
                Date date = null;
                try {
                    date = formatter.parse(fromDateString);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                calenderDialog.getDatePicker().setMinDate(date.getTime());
            }
            // Create a new instance of DatePickerDialog and return it
            return calenderDialog;
        }

        @Override
        public void onDateSet(android.widget.DatePicker view, int year, int month, int day) {
                // DatePicker supplies a zero-based month, which GregorianCalendar also expects, so
                // the value is passed unchanged. The formatter then writes a two-digit day, a
                // two-digit month and a four-digit year.
                Calendar cal = new GregorianCalendar(year, month, day);
                SimpleDateFormat smf = new SimpleDateFormat("dd-MM-yyyy");
                String currentData = smf.format(cal.getTime());
                // dateView holds only one of the two values at a time, so at most one field is
                // written.
                if(((ApplyLeave)getActivity()).dateView.equals("from")){
                    ((ApplyLeave)getActivity()).etFrom.setText(currentData);
                }

                if(((ApplyLeave)getActivity()).dateView.equals("to")){
                    ((ApplyLeave)getActivity()).etTo.setText(currentData);
                }
        }
    }

    /**
     * Receives touches that no child view consumed. It hides the keyboard for whichever view has
     * focus, then returns true so the event counts as handled.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        View focus = getCurrentFocus();
        if (focus != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
        return true;
    }
}
