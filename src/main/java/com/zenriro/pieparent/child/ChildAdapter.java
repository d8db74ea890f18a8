/*
 * Shows a list of child records as editable rows and keeps each row's fields, date of birth and
 * delete action tied to the ChildInfo it is bound to. Typing in the name or school field writes
 * straight into that ChildInfo, and picking a date writes the formatted date into it, so the list
 * passed in holds the edits. setEnabled switches every row between read-only and editable by
 * rebinding them all. Deleting asks for confirmation and calls the server. Only when the reply
 * status is 1 does it remove the child from the list and report the new count to the listener.
 */
package com.zenriro.pieparent.child;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import com.zenriro.pieparent.R;
import com.zenriro.pieparent.bean.model.ChildInfo;
import com.zenriro.pieparent.listener.ItemSelectionListener;
import com.zenriro.pieparent.rest.ApiService;
import com.zenriro.pieparent.rest.RetrofitClient;
import com.zenriro.pieparent.util.AppLogger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ChildAdapter extends RecyclerView.Adapter<ChildAdapter.ChildViewHolder> {

    private Context context;
    /**
     * The same list object the caller passed in, so edits and deletions made here change it in
     * place; its size is the item count.
     */
    private List<ChildInfo> children;
    /**
     * Applied to every row on bind; starts false, so rows are read-only until setEnabled(true) is
     * called.
     */
    private Boolean enabled=false;
    private ItemSelectionListener listener;
    private DatePickerDialog datePickerDialog;
   Integer day,month,year;
    String selectedDate;
    /**
     * One calendar shared by every row: each picker opens on it and each picked date is stored in
     * it, so the next picker on any row opens on the last picked date rather than today.
     */
    Calendar calendar=Calendar.getInstance();


    /**
     * Keeps one row's views plus the two text watchers last attached, so the next bind can detach
     * them before the row is reused for another child.
     */
    public class ChildViewHolder extends RecyclerView.ViewHolder {
        public EditText nameInput;
        public TextView dobText;
        public EditText schoolInput;
        public ImageView deleteButton;
        public TextView numberText;
        TextWatcher nameWatcher, schoolWatcher;

        public ChildViewHolder(View itemView) {
            super(itemView);
            nameInput = itemView.findViewById(R.id.childNameSet);
            dobText = itemView.findViewById(R.id.childDobSet);
            numberText = itemView.findViewById(R.id.childNumber);
            schoolInput = itemView.findViewById(R.id.childSchoolSet);
            deleteButton = itemView.findViewById(R.id.child_del);
        }
    }

    public ChildAdapter(Context context, List<ChildInfo> children, ItemSelectionListener listener) {
        this.context = context;
        this.children = children;
        this.listener=listener;
    }

    @Override
    public ChildViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.child_view, parent, false);
        return new ChildViewHolder(view);
    }

    /**
     * Rebinds every row so the new state reaches the text fields, the date text and the delete
     * button; rows bound later pick it up too.
     */
    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ChildViewHolder holder, int position) {
         ChildInfo child = children.get(position);
        // The watchers of the child this row showed before come off first, so filling the row
        // for this child does not write into that one.
        holder.nameInput.removeTextChangedListener(holder.nameWatcher);
        holder.schoolInput.removeTextChangedListener(holder.schoolWatcher);
        holder.nameInput.setText(child.getName());
        holder.dobText.setText(child.getDob());
        holder.schoolInput.setText(child.getSchoolName());
        // Labels are one-based and follow position, so position 0 reads Sibling 1; the full rebind
        // after a deletion renumbers the rows that remain.
        holder.numberText.setText("Sibling "+(position+1));

        // Each bind adds the row's one watcher for this child.
        holder.nameInput.addTextChangedListener(holder.nameWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change, each keystroke included, so the ChildInfo always holds
                // the current text.
                child.setName(s.toString());
            }
        });

        holder.schoolInput.addTextChangedListener(holder.schoolWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                    child.setSchoolName(s.toString());
            }
        });


        holder.nameInput.setEnabled(enabled);
        holder.schoolInput.setEnabled(enabled);
        holder.dobText.setEnabled(enabled);

        // Click handlers are attached only in editable mode; in read-only mode the delete button
        // is hidden.
        if(enabled){
            holder.deleteButton.setVisibility(View.VISIBLE);

            holder.dobText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    showDatePicker(holder,child,view);
                }
            });
            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    confirmDelete(child,view);

                }
            });
        }else {
            holder.deleteButton.setVisibility(View.GONE);
        }
    }

    private void showDatePicker(ChildViewHolder holder, ChildInfo child, View view) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat();
        datePickerDialog = new DatePickerDialog(view.getContext(),
                (datePicker, year, month, day) -> onDateSet(simpleDateFormat,holder,child,datePicker,year,month,day),
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        // Caps the picker at the current moment so no date after today can be chosen.
        datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
        datePickerDialog.show();
    }


    private void onDateSet(SimpleDateFormat simpleDateFormat, ChildViewHolder holder, ChildInfo child, DatePicker datePicker, int year, int month, int day) {
        calendar.set(year, month, day);
        // A date is selected
        simpleDateFormat.applyPattern("dd");
        this.day = day;
        simpleDateFormat.applyPattern("MM");
        this.month = month;
        simpleDateFormat.applyPattern("yyyy");
        this.year = year;

        // The picker's month is zero-based, hence the +1, and no part is zero-padded: year y with
        // month index 0 and day 5 gives 5-1-y.
        selectedDate = this.day + "-" + (this.month + 1) + "-" + this.year;
        holder.dobText.setText(selectedDate);
        // Both the visible text and the model are set here because the date text view has no
        // watcher to copy it over.
        child.setDob(selectedDate);
    }

    /**
     * A null child shows nothing; otherwise only OK leads to the server call, and Cancel just
     * closes the dialog.
     */
    private void confirmDelete(ChildInfo child, View view) {
        if(child!=null){
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(view.getRootView().getContext());
            builder.setTitle("Delete");
            builder.setMessage("Are you sure you want to Delete Sibling?");

            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    deleteChild(child);
                }
            });

            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {

                }
            });

            builder.show();

        }
    }

    /**
     * Sends the request asynchronously with a newly built client and changes the list only inside
     * the response callback, after the server has answered.
     */
    private void deleteChild(ChildInfo child) {
         int id=child.getChildId();
        ApiService service= RetrofitClient.createClient().create(ApiService.class);
        Call<DeleteResponse> call=service.deleteChild(child.getChildId());
        call.enqueue(new Callback<DeleteResponse>() {
            @Override
            public void onResponse(Call<DeleteResponse> call, Response<DeleteResponse> r) {

                if(r.isSuccessful()){
                    DeleteResponse deleteResponse=r.body();
                    // Status 1 means the delete went through; any other status shows the server's
                    // data text and leaves the list as it was.
                    if(deleteResponse.getStatus()==1){
                        AppLogger.logDebug("pos",""+id);
                        // Removes by object, not by position, so the right child goes even if rows
                        // moved while the dialog was open; the rebind then renumbers and the
                        // listener gets the new count.
                        children.remove(child);
                        notifyDataSetChanged();
                        listener.onItemSelected(children.size());
                        Toast.makeText(context, deleteResponse.getData(), Toast.LENGTH_LONG).show();
                    }else{
                        Toast.makeText(context, deleteResponse.getData(), Toast.LENGTH_LONG).show();
                    }
                }else {
                    Toast.makeText(context, " try later", Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onFailure(Call<DeleteResponse> call, Throwable t) {

            }
        });

    }

    @Override
    public int getItemCount() {
        AppLogger.logDebug("child_size",""+children.size());
        return children.size();
    }
}
