/*
 * Shows a fixed list of nine account categories. Tapping one displays its title as a toast, picks
 * that category's report names and opens ActivityYoutube. The title and the report-name array go
 * along as extras under "VEDIOTITLE" and "ARRAYREPORTLIST", and a slide transition plays. The
 * toolbar's Up button leads back through onBackPressed.
 */
package com.fenveren.complaintbox;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

public class ActivityVedio extends AppCompatActivity {

    /**
     * The list order sets each item's position. Each title is matched in onItemClick with
     * case-sensitive equals, so renaming one here without changing its branch leaves a tap that
     * shows only the toast.
     */
    private static String[] CREDIT_VEDIO={"Daily Deposit", "Monthly Deposit", "Member Master","Loans", "Compulsory Saving","Saving", "Fix Deposit", "Special Saving", "Dividend Saving"};

    ListView listVedio;
    Toolbar toolbar;
    /**
     * Replaced on every tap. It holds the array most recently sent to ActivityYoutube.
     */
    String[] arrayofList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vedio);

        listVedio = (ListView) findViewById(R.id.listVedio);

        // ToolBar
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle("CREDIT.NET");
        // Shows the Up arrow, whose android.R.id.home click is handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // The adapter's items are the title strings themselves, so getItemAtPosition returns the
        // tapped String.
        listVedio.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, CREDIT_VEDIO));



    listVedio.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        // The cast holds because the adapter holds only Strings. For example, position 3 yields
        // "Loans".
        String strVedioTitle = (String) listVedio.getItemAtPosition(i);
        Toast.makeText(ActivityVedio.this, strVedioTitle, Toast.LENGTH_SHORT).show();
        // Each branch builds its own report list and starts the same screen. Only the array
        // contents differ between categories.
        if (strVedioTitle.equals("Daily Deposit")) {

            // Daily Deposit sends eleven report names, and ActivityYoutube receives them in this
            // order.
            arrayofList = new String[]{"Personal Ledger/Statement", "A/c Opened Between Date", "A/c Closed Between Date", "Deposit/ Withdrawal Statement", "A/c wise Os as On Date",
                    "A/c Closing Statement", "Daily Agent wiseDeposit", "Monthly Payment Status", "Blank Statment", "Yearly A/c wise Deposit", "Agent Ledger"};
            // The extra keys must match the ones ActivityYoutube reads, or it gets no title or
            // list.
            Intent intent = new Intent(ActivityVedio.this, ActivityYoutube.class);
            intent.putExtra("VEDIOTITLE",strVedioTitle);
            intent.putExtra("ARRAYREPORTLIST", arrayofList);
            startActivity(intent);
            try {
                // Called after startActivity so the slide animations apply to this transition. Any
                // exception is swallowed so navigation still completes without the animation.
                overridePendingTransition(R.anim.slide_right, R.anim.slide_left);
            } catch (Exception ex) {
                // ignored
            }
        }
        else if(strVedioTitle.equals("Monthly Deposit"))
        {
            // Monthly Deposit sends twelve report names, ending with the monthly and yearly
            // account-wise deposit reports.
            arrayofList=new String[]{"Personal Ledger/Statement","A/c Opened Between Date","A/c Closed Between Date","Day wise In / Out","A/c wise Os as On Date",
                    "A/c Closing Statement","Daily Commission Report","Monthly Agent wise Deposit","Deposit/ Withdrawal Statement","Monthly Payment","Monthly A/c wise Deposit",
                    "Yearly A/c wise Deposit"};
            Intent intent = new Intent(ActivityVedio.this, ActivityYoutube.class);
            intent.putExtra("VEDIOTITLE",strVedioTitle);
            intent.putExtra("ARRAYREPORTLIST", arrayofList);
            startActivity(intent);
            try {
                overridePendingTransition(R.anim.slide_right, R.anim.slide_left);
            } catch (Exception ex) {
                // ignored
            }
        }
        else if(strVedioTitle.equals("Member Master"))
        {
            // Member Master sends seventeen names, and the strings are shown exactly as written,
            // including the leading space on the last one.
            arrayofList = new String[]{"Personal Ledger/Statement", "A/c Opened Between Date", "A/c Closed Between Date",
                    "Day wise In / Out", "A/c wise Os as On Date", "A/c Closing Statement", "Share Report",
                    "Member's All Detail Report", "Member[Share] Index","Differance Report","Label Printing","Jamin Tapasani Report","Member Tarij","Member List","Nidhhi O/s as on Date","Niddhi Personaal Ledger"," Niddhi Day wise In/ Out"};
            Intent intent = new Intent(ActivityVedio.this, ActivityYoutube.class);
            intent.putExtra("VEDIOTITLE",strVedioTitle);
            intent.putExtra("ARRAYREPORTLIST", arrayofList);
            startActivity(intent);
            try {
                overridePendingTransition(R.anim.slide_right, R.anim.slide_left);
            } catch (Exception ex) {
                // ignored
            }
        }
        else if(strVedioTitle.equals("Loans"))
        {
            // Loans sends seventeen names. The first six repeat the common ledger, open/close,
            // day-wise, outstanding and closing reports shared by several categories.
            arrayofList = new String[]{"Personal Ledger/Statement", "A/c Opened Between Date", "A/c Closed Between Date",
                    "Day wise In / Out", "A/c wise Os as On Date", "A/c Closing Statement", "Tansation wise Report","Day wise Transation Report",
                    "Installment due as on Date", "Loan Form No 3 & 4","Installment not Received","Loan Index" ,"NPA Register","Possible Ledger","Installment Receive Status",
                    "Loan on Daily / FD Status","Inst. Transferanle from Daily"};
            Intent intent = new Intent(ActivityVedio.this, ActivityYoutube.class);
            intent.putExtra("VEDIOTITLE",strVedioTitle);
            intent.putExtra("ARRAYREPORTLIST", arrayofList);
            startActivity(intent);
            try {
                overridePendingTransition(R.anim.slide_right, R.anim.slide_left);
            } catch (Exception ex) {
                // ignored
            }
        }
        else if(strVedioTitle.equals("Compulsory Saving"))
        {
            // Compulsory Saving sends only four names: the ledger, the opened and closed date
            // ranges and the outstanding-as-on-date report.
            arrayofList = new String[]{"Personal Ledger/Statement", "A/c Opened Between Date", "A/c Closed Between Date",
                    "A/c wise Os as On Date"};
            Intent intent = new Intent(ActivityVedio.this, ActivityYoutube.class);
            intent.putExtra("VEDIOTITLE",strVedioTitle);
            intent.putExtra("ARRAYREPORTLIST", arrayofList);
            startActivity(intent);
            try {
                overridePendingTransition(R.anim.slide_right, R.anim.slide_left);
            } catch (Exception ex) {
                // ignored
            }
        }
        else if(strVedioTitle.equals("Saving"))
        {
            // Saving sends seven names: the six common reports plus a transaction-wise report.
            arrayofList = new String[]{"Personal Ledger/Statement", "A/c Opened Between Date", "A/c Closed Between Date",
                    "Day wise In / Out", "A/c wise Os as On Date", "A/c Closing Statement","Transaction wise Report"};
            Intent intent = new Intent(ActivityVedio.this, ActivityYoutube.class);
            intent.putExtra("VEDIOTITLE",strVedioTitle);
            intent.putExtra("ARRAYREPORTLIST", arrayofList);
            startActivity(intent);
            try {
                overridePendingTransition(R.anim.slide_right, R.anim.slide_left);
            } catch (Exception ex) {
                // ignored
            }
        }else if(strVedioTitle.equals("Fix Deposit"))
        {
            // Fix Deposit sends nine names, including an account-wise FD report and a
            // supplementary entry.
            arrayofList = new String[]{"Personal Ledger/Statement", "A/c Opened Between Date", "A/c Closed Between Date",
                    "A/c wise FDs", "A/c wise O/s as On Date", "Day wise In / Out","A/c Closing Statement","Monthly PAyment Status","Common Supplimentry"};
            Intent intent = new Intent(ActivityVedio.this, ActivityYoutube.class);
            intent.putExtra("VEDIOTITLE",strVedioTitle);
            intent.putExtra("ARRAYREPORTLIST", arrayofList);
            startActivity(intent);
            try {
                overridePendingTransition(R.anim.slide_right, R.anim.slide_left);
            } catch (Exception ex) {
                // ignored
            }
        }else if(strVedioTitle.equals("Special Saving"))
        {
            // Special Saving sends nine names, adding transaction-wise, day-wise transaction and
            // installment-due reports to the common six.
            arrayofList = new String[]{"Personal Ledger/Statement", "A/c Opened Between Date", "A/c Closed Between Date",
                    "Day wise In / Out", "A/c wise Os as On Date", "A/c Closing Statement","Transation wise Report","Day wise Transaction Report","Installment Due Register"};
            Intent intent = new Intent(ActivityVedio.this, ActivityYoutube.class);
            intent.putExtra("VEDIOTITLE",strVedioTitle);
            intent.putExtra("ARRAYREPORTLIST", arrayofList);
            startActivity(intent);
            try {
                overridePendingTransition(R.anim.slide_right, R.anim.slide_left);
            } catch (Exception ex) {
                // ignored
            }
        }
        else if(strVedioTitle.equals("Dividend Saving"))
        {
            // Dividend Saving sends five names, and none of them come from the common ledger set.
            arrayofList = new String[]{"Total Dividend Declare", "Divident not Paid", "Dividend Paid",
                    "Dividend PAid Voucher", "Dividend Warrant"};
            Intent intent = new Intent(ActivityVedio.this, ActivityYoutube.class);
            intent.putExtra("VEDIOTITLE",strVedioTitle);
            intent.putExtra("ARRAYREPORTLIST", arrayofList);
            startActivity(intent);
            try {
                overridePendingTransition(R.anim.slide_right, R.anim.slide_left);
            } catch (Exception ex) {
                // ignored
            }
        }

        else if(strVedioTitle.equals("Balance Sheet Head"))
        {
            arrayofList = new String[]{"Personal Ledger/Statement", "A/c Opened Vetwrrn Date", "A/c Closed Vetwrrn Date", "Deposit/ Withdrawal Statement",
                    "A/c wise Os as OnDate", "A/c Closing Statement","Daily Agent wiseDeposit","Monthly Payment Status", "Blank Statment", "Yearly A/c wise Deposit", "Agent Ledger"};
            Intent intent = new Intent(ActivityVedio.this, ActivityYoutube.class);
            intent.putExtra("VEDIOTITLE",strVedioTitle);
            intent.putExtra("ARRAYREPORTLIST", arrayofList);
            startActivity(intent);
            try {
                overridePendingTransition(R.anim.slide_right, R.anim.slide_left);
            } catch (Exception ex) {
                // ignored
            }
        }
        else if(strVedioTitle.equals("Agent Master"))
        {
            arrayofList = new String[]{"Personal Ledger/Statement", "A/c Opened Vetwrrn Date", "A/c Closed Vetwrrn Date", "Deposit/ Withdrawal Statement",
                    "A/c wise Os as OnDate", "A/c Closing Statement","Daily Agent wiseDeposit","Monthly Payment Status", "Blank Statment", "Yearly A/c wise Deposit", "Agent Ledger"};
            Intent intent = new Intent(ActivityVedio.this, ActivityYoutube.class);
            intent.putExtra("VEDIOTITLE",strVedioTitle);
            intent.putExtra("ARRAYREPORTLIST", arrayofList);
            startActivity(intent);
            try {
                overridePendingTransition(R.anim.slide_right, R.anim.slide_left);
            } catch (Exception ex) {
                // ignored
            }
        }
        else if(strVedioTitle.equals("Common Masters"))
        {
            arrayofList = new String[]{"Personal Ledger/Statement", "A/c Opened Vetwrrn Date", "A/c Closed Vetwrrn Date", "Deposit/ Withdrawal Statement",
                    "A/c wise Os as OnDate", "A/c Closing Statement","Daily Agent wiseDeposit","Monthly Payment Status", "Blank Statment", "Yearly A/c wise Deposit", "Agent Ledger"};
            Intent intent = new Intent(ActivityVedio.this, ActivityYoutube.class);
            intent.putExtra("VEDIOTITLE",strVedioTitle);
            intent.putExtra("ARRAYREPORTLIST", arrayofList);
            startActivity(intent);
            try {
                overridePendingTransition(R.anim.slide_right, R.anim.slide_left);
            } catch (Exception ex) {
                // ignored
            }
        }

    }
    });
    }

    /**
     * The home item calls onBackPressed, which by default finishes this screen. The switch then
     * falls through to super, whose return value is passed back whether or not the item was
     * handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

}
