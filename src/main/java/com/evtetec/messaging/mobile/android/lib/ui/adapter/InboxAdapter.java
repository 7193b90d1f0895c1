/*
 * Feeds inbox message headers into a ListView and runs bulk actions on the rows the user has
 * selected. Selection lives in checkedItems, keyed by row position and changed by toggleSelection.
 * toggleReadStatus and deleteSelected read it through getSelectedIds and getSelectedHeaders, call
 * the inbox manager, and update the list only in the success callback. Every manager call uses the
 * per-mailbox variant when mailboxId is non-null and the global one otherwise, and failures open
 * an alert wired to the dialogListener given to the constructor.
 */
package com.evtetec.messaging.mobile.android.lib.ui.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evtetec.messaging.mobile.android.lib.R;
import com.evtetec.messaging.mobile.android.lib.config.BeansContainer;
import com.evtetec.messaging.mobile.android.lib.manager.Callback;
import com.evtetec.messaging.mobile.android.lib.manager.UmInboxManager;
import com.evtetec.messaging.mobile.android.lib.model.Paginable;
import com.evtetec.messaging.mobile.android.lib.model.errors.UmError;
import com.evtetec.messaging.mobile.android.lib.model.inbox.InboxMessageHeader;
import com.evtetec.messaging.mobile.android.lib.ui.util.UIUtils;
import com.evtetec.messaging.mobile.android.lib.util.DelegatingCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Controls the header list for the inbox ListView.
 */
public class InboxAdapter extends InfiniteScrollAdapter<InboxMessageHeader>{
	
	/**
	 * Fetched from the shared container once, when the adapter is created, not on each call.
	 */
	private UmInboxManager inboxManager = BeansContainer.getInstance().getInboxManager();
	
	private Context context;
	
	private String mailboxId;
	
	private DialogInterface.OnClickListener dialogListener;
	
	/**
	 * Maps row position to selected; a position never put reads back as false.
	 */
	private SparseBooleanArray checkedItems;
	/**
	 * Read state of the first header selected when the selection grows from none to one; it
	 * decides the target state in toggleReadStatus.
	 */
	private boolean lastSelectedRead;

	/**
	 * Create an adapter containing messages in the mailbox with the specified ID
	 * @param mailboxId
	 */
	public InboxAdapter(Context context, DialogInterface.OnClickListener dialogListener, String mailboxId) {
		super(context, R.layout.row_inbox_header);
	    this.context = context;
	    this.dialogListener = dialogListener;
	    this.mailboxId = mailboxId;
	    this.checkedItems = new SparseBooleanArray();
	}

	public static class ViewHolder{
		
		TextView fromView;
		TextView subjectView;
		TextView dateView;
		ImageView iconView;
		
		ViewHolder(View view){
			fromView = (TextView) view.findViewById(R.id.fromTextView);
			subjectView = (TextView) view.findViewById(R.id.subjectTextView);
			dateView = (TextView) view.findViewById(R.id.dateTextView);
			iconView = (ImageView) view.findViewById(R.id.icon);
		}
		
		/**
		 * Every style is set on both branches because row views are recycled and would otherwise
		 * keep the previous header's typeface, icon or colour. The selected style comes last so it
		 * overrides the read or unread colour and icon.
		 */
		public void bind(InboxMessageHeader header, boolean checked) {
			//sender
			fromView.setText(header.getSender());
			
			subjectView.setText(header.getSubject());
			//time	
			dateView.setText(header.getRelativeTime());

			//text (opened or closed)
			if (header.isRead()) {
				fromView.setTypeface(null, Typeface.NORMAL);
				subjectView.setTypeface(null, Typeface.NORMAL);
				iconView.setImageResource(R.drawable.envelopeopen);
				
				//Grey if read
				setRowColor(Color.parseColor("#eeeeee"));
			}
			else{
				fromView.setTypeface(null, Typeface.BOLD);
				subjectView.setTypeface(null, Typeface.BOLD);
				iconView.setImageResource(R.drawable.envelopeclose);
				
				//White if not read
				setRowColor(Color.parseColor("#FFFFFF"));
			}
			
			//If selected, highlight
			if (checked) {
				//Light blue if selected
				setRowColor(Color.parseColor("#cfe9f3"));
				iconView.setImageResource(R.drawable.messageselected);
			}
		}
		
		public void bindCheckListener(final int i, final ListView parent){
			View.OnClickListener listener = createCheckListener(i, parent);
			iconView.setOnClickListener(listener);
		}
		
		private void setRowColor(int color){
			((View)iconView.getParent()).setBackgroundColor(color);
		}
	}
	
	public static View.OnClickListener createCheckListener(int la, final ListView parent){
		final int listItem = la;
		 // A click on the icon flips the ListView's own checked state for that position; it does
		 // not touch checkedItems.
		 return new View.OnClickListener() {  
             public void onClick(View view) {
            	 parent.setItemChecked(listItem, !parent.isItemChecked(listItem));
              }
         };
	}

	@Override
	protected View getRowView(final int position, View view, final ViewGroup parent) {
		final ViewHolder holder;
		
		if (view == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.row_inbox_header, parent, false);
			holder = new ViewHolder(view);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		
		holder.bind(getItem(position), checkedItems.get(position));
		// The cast assumes this adapter backs a ListView; any other parent throws
		// ClassCastException.
		holder.bindCheckListener(position, (ListView)parent);
		
		return view;
	}
	
	public void clearSelection(){
		checkedItems.clear();
	}
	
	public void toggleSelection(int position) {
		boolean checked = checkedItems.get(position);
    	checkedItems.put(position, !checked);
    	//If checked from unchecked state and only one item is checked.
    	if (!checked && getSelectedHeaders().size() == 1){
    		// The one selected header's isRead is stored, so picking a read message first makes
    		// the next toggleReadStatus mark every selected message unread.
    		lastSelectedRead = getSelectedHeaders().get(0).isRead();
    	}
    	
    	notifyDataSetChanged();
	}
	
	public boolean isLastSelectedRead(){
		return this.lastSelectedRead;
	}
	
	/**
	 * This scan and getSelectedIds both walk positions 0 to getCount()-1 in order, so headers and
	 * ids line up index for index.
	 */
	private List<InboxMessageHeader> getSelectedHeaders(){
		List<InboxMessageHeader> headers = new ArrayList<InboxMessageHeader>();
		
		for (int i = 0; i < this.getCount(); i++) {
			if (checkedItems.get(i)) {
				headers.add(getItem(i));
			}
		}
		
		return headers;
	}
	
	private List<String> getSelectedIds(){
		List<String> ids = new ArrayList<String>();
		
		for (int i = 0; i < this.getCount(); i++) {
			if (checkedItems.get(i)) {
				ids.add(getItem(i).getMessageId());
			}
		}
		
		return ids;
	}
	
	private boolean isMailboxScoped() {
		return mailboxId != null;
	}
	
	public void toggleReadStatus() {
		UIUtils.showProgress(context);
		// Both lists are taken now, before the request, so the callback updates exactly the
		// headers whose ids were sent even if the selection changes meanwhile.
		final List<String> messageIds = getSelectedIds();
		final List<InboxMessageHeader> headers = getSelectedHeaders();
		// Every selected message gets the opposite of lastSelectedRead, not its own opposite: with
		// one read and one unread selected, read one picked first, both become unread.
		final boolean readStatus = !lastSelectedRead;
		
		Callback<Void> setReadCallback = new Callback<Void>() {

			@Override
			public void onSuccess(Void result) {
				for (InboxMessageHeader d : headers) {
					d.setRead(readStatus);
					// replaceHeader removes the header and reinserts it at the same index, so the
					// row redraws with the new read styling.
					replaceHeader(d);
				}
				UIUtils.dismissProgress();
			}

			@Override
			public void onFailure(UmError error) {
				String markAsFailed = context.getResources().getString(R.string.error_markAs);
				// The progress indicator shown at the start is dismissed on both outcomes.
				UIUtils.dismissProgress();
				showError(InboxAdapter.this, markAsFailed);
			}
		};
		if (isMailboxScoped()) {
			inboxManager.setMessagesReadInDomain(mailboxId, messageIds, readStatus, setReadCallback);
		}
		else{
			inboxManager.setMessagesRead(messageIds, readStatus, setReadCallback);
		}
	}
	
	public void deleteSelected(){
		UIUtils.showProgress(context);
		final List<String> messageIds = getSelectedIds();
		final List<InboxMessageHeader> headers = getSelectedHeaders();
		
		Callback<Void> deleteCallback = new Callback<Void>() {

			@Override
			public void onSuccess(Void result) {
				for (InboxMessageHeader d : headers) {
					// Removal goes by the header objects captured before the call, so it does not
					// depend on their current positions.
					remove(d);
				}
				UIUtils.dismissProgress();
			}

			@Override
			public void onFailure(UmError error) {
				String deleteFailed = context.getResources().getString(R.string.error_delete);
				UIUtils.dismissProgress();
				showError(InboxAdapter.this, deleteFailed);
			}
		};		
		if (isMailboxScoped()) {
			inboxManager.deleteMessagesInDomain(mailboxId, messageIds, deleteCallback);
		}
		else{
			inboxManager.deleteMessages(messageIds, deleteCallback);
		}
	}
	
	//If an error occurs toggling read status or deleting messages, 
	//displays an error in a popup with the adapter's dialog listener.
	private static void showError(InboxAdapter adapter, String err){
		String errorDialogTitle = adapter.context.getResources().getString(R.string.error_dialog_title);
		DialogInterface.OnClickListener listener = adapter.dialogListener;
		UIUtils.showAlertWithListener(errorDialogTitle, err, adapter.context, listener);
	}

	public static InboxMessageHeader findHeaderById(InboxAdapter ia, String id) {
		List<InboxMessageHeader> dataSet = ia.getItems();
		InboxMessageHeader result = null;
		for (InboxMessageHeader imh : dataSet) {
			// Returns the first header whose id matches, or null; id must be non-null because
			// equals is called on it.
			if (id.equals(imh.getMessageId())) {
				result = imh;
				break;
			}
		}
		return result;
	}


	public void deleteById(String messageId) {
		// A null or empty id returns without any request or error.
		if (TextUtils.isEmpty(messageId)) {
			return;
		}
		
		final String deletedMessageId = messageId;
		Callback<Void> deleteCallback = new Callback<Void>() {
			
			@Override
			public void onSuccess(Void responseEntity) {
				// The header is looked up when the response arrives rather than captured now, and
				// a header no longer present is skipped.
				InboxMessageHeader delHeader = InboxAdapter.findHeaderById(InboxAdapter.this, deletedMessageId);
				if (delHeader != null) {
					remove(delHeader);
				}
			}
			
			@Override
			public void onFailure(UmError error) {
				String deleteFailed = context.getResources().getString(R.string.error_delete);
				showError(InboxAdapter.this, deleteFailed);
			}
		};

		if (isMailboxScoped()) {
			inboxManager.deleteMessageInDomain(mailboxId, messageId, deleteCallback);
		} else {
			inboxManager.deleteMessage(messageId, deleteCallback);
		}

	}

	@Override
	public void loadPage(int pageNum, Callback<Paginable<InboxMessageHeader>> callback) {
		// pageNum receives whatever the base class passes, which is the current item count.
		Callback cb = new DelegatingCallback(callback);
		if (isMailboxScoped()) {
			inboxManager.getInboxPageByDomain(mailboxId, pageNum, cb);
		} else {
			inboxManager.getInboxPage(pageNum, cb);
		}
	}
	

	public void replaceHeader(InboxMessageHeader head) {
		// A head that is not in the list by equals (getPosition returns -1) is left alone.
		int pos = getPosition(head);
		if (pos < 0) {
			return;
		}
		remove(getItem(pos));
		insert(head, pos);
	}
}
