/*
 * Data binding mapper for this app module that turns a layout resource id and an inflated root
 * view into the matching generated binding. getDataBinder first translates the resource id to a
 * local case number through LAYOUT_IDS. It then checks the root view's tag against the expected
 * layout/<name>_0 string before constructing the binding, and throws on a missing or mismatched
 * tag. Layouts not in the table yield null, and collectDependencies lists two further mappers,
 * from the base adapters library and the base library module.
 */
package com.peltafen.iotplatform;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.databinding2.AttachmentFragmentBinding;
import app.databinding2.AttachmentListItemBinding;
import app.databinding2.BaseTabActivityBinding;
import app.databinding2.DowanloadCompletedDialogBinding;
import app.databinding2.ForgetPasswordActivityBindingImpl;
import app.databinding2.ForgetPasswordActivity2BindingImpl;
import app.databinding2.GirlListItemBinding;
import app.databinding2.HeaderTestBinding;
import app.databinding2.HomeFindFragmentBinding;
import app.databinding2.HomeFindNoticeListBinding;
import app.databinding2.InfoRowBinding;
import app.databinding2.ImageTextBinding;
import app.databinding2.ScrollFormBinding;
import app.databinding2.HomePageActivityBinding;
import app.databinding2.HomePageMainBinding;
import app.databinding2.HomeWorkRoomRunItemBinding;
import app.databinding2.HomeWorkbenchFragmentBinding;
import app.databinding2.LoginActivityBindingImpl;
import app.databinding2.MessageFragmentBinding;
import app.databinding2.MessageTypeListItemBinding;
import app.databinding2.NoticeListItemBinding;
import app.databinding2.UpdatePasswordActivityBindingImpl;
import app.databinding2.WebviewActivityBinding;
import app.databinding2.LoadingWebBinding;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

	/**
	 * Keys are layout resource ids, values are local case numbers 1 to 31. SparseIntArray returns
	 * 0 for a missing key, so 0 means "not in this module" and numbering must start at 1. A new
	 * layout needs an entry here and a matching case in getDataBinder.
	 */
	public static final SparseIntArray LAYOUT_IDS = new SparseIntArray(24);

	static {
		// Entries are registered once, when the class loads; putting an id twice would overwrite
		// the earlier number rather than add a case.
		LAYOUT_IDS.put(R.layout.attachment_fragment, 1);
		LAYOUT_IDS.put(R.layout.attachment_list_item, 2);
		LAYOUT_IDS.put(R.layout.base_tab_activity, 3);
		// Numbers 4 and 27 belong to two distinct download-completed dialog layouts, each with its
		// own binding class.
		LAYOUT_IDS.put(R.layout.dowanload_completed_dialog, 4);
		LAYOUT_IDS.put(R.layout.forget_password_activity, 5);
		// forget_password_activity_2 is a separate layout with its own case 6 and its own tag
		// layout/forget_password_activity_2_0.
		LAYOUT_IDS.put(R.layout.forget_password_activity_2, 6);
		LAYOUT_IDS.put(R.layout.girl_list_item, 7);
		LAYOUT_IDS.put(R.layout.header_test, 8);
		LAYOUT_IDS.put(R.layout.home_find_fragment, 9);
		LAYOUT_IDS.put(R.layout.home_find_notice_list, 10);
		LAYOUT_IDS.put(R.layout.home_grid_item, 11);
		LAYOUT_IDS.put(R.layout.home_message_fragment, 12);
		LAYOUT_IDS.put(R.layout.home_my_fragment, 13);
		LAYOUT_IDS.put(R.layout.home_page_activity, 14);
		LAYOUT_IDS.put(R.layout.home_page_main, 15);
		LAYOUT_IDS.put(R.layout.home_work_room_run_item, 16);
		LAYOUT_IDS.put(R.layout.home_workbench_fragment, 17);
		LAYOUT_IDS.put(R.layout.login_activity, 18);
		LAYOUT_IDS.put(R.layout.message_fragment, 19);
		LAYOUT_IDS.put(R.layout.message_type_list_item, 20);
		LAYOUT_IDS.put(R.layout.notice_list_item, 21);
		LAYOUT_IDS.put(R.layout.update_password_activity, 22);
		LAYOUT_IDS.put(R.layout.webview_activity, 23);
		LAYOUT_IDS.put(R.layout.webview_fragment, 24);
		LAYOUT_IDS.put(R.layout.activity_home_page, 25);
		LAYOUT_IDS.put(R.layout.activity_download_manage_main, 26);
		LAYOUT_IDS.put(R.layout.dialog_download_completed, 27);
		LAYOUT_IDS.put(R.layout.download_item, 28);
		LAYOUT_IDS.put(R.layout.download_list, 29);
		LAYOUT_IDS.put(R.layout.header_notice, 30);
		// Thirty-one entries, beyond the initial capacity of 24 given above; SparseIntArray grows
		// as needed.
		LAYOUT_IDS.put(R.layout.activity_permission_guide, 31);
	}

	/**
	 * Returns a new list on each call.
	 */
	@Override
	public List<DataBinderMapper> collectDependencies() {
		// Sized for exactly the two mappers added below.
		ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
		// Each returned mapper covers the layouts of its own module; this one's table holds only
		// the 31 above.
		result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
		// The base library's own generated mapper, a different class from this one despite the
		// shared simple name.
		result.add(new com.peltafen.baselibrary.DataBinderMapperImpl());
		return result;
	}

	@Override
	public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
		// Worked example: a root inflated from webview_fragment maps to 24, while an id absent
		// from the table reads as 0 and skips straight to the null return.
		int localizedLayoutId = LAYOUT_IDS.get(layoutId);
		// Zero is never a valid case, so > 0 separates known layouts from missing ones.
		if(localizedLayoutId > 0) {
			// Read once and reused by the null check and by whichever case runs.
			final Object tag = view.getTag();
			// Generated layouts tag their root view; an untagged root fails here before any case
			// is chosen, even for a known layout.
			if(tag == null) {
				throw new RuntimeException("view must have a tag");
			}
			// Every number from 1 to 31 has a case, and each case either returns a binding or
			// throws IllegalArgumentException, so no case falls through.
			switch(localizedLayoutId) {
				case  1: {
					// The string literal is the receiver of equals, so a tag that is not a String
					// simply fails the match and reaches the throw.
					if ("layout/attachment_fragment_0".equals(tag)) {
						return new AttachmentFragmentBinding(component, view);
					}
					// The message names the expected layout and echoes the received tag for
					// comparison.
					throw new IllegalArgumentException("The tag for attachment_fragment is invalid. Received: " + tag);
				}
				case  2: {
					if ("layout/attachment_list_item_0".equals(tag)) {
						return new AttachmentListItemBinding(component, view);
					}
					throw new IllegalArgumentException("The tag for attachment_list_item is invalid. Received: " + tag);
				}
				case  3: {
					if ("layout/base_tab_activity_0".equals(tag)) {
						return new BaseTabActivityBinding(component, view);
					}
					throw new IllegalArgumentException("The tag for base_tab_activity is invalid. Received: " + tag);
				}
				case  4: {
					if ("layout/dowanload_completed_dialog_0".equals(tag)) {
						return new DowanloadCompletedDialogBinding(component, view);
					}
					throw new IllegalArgumentException("The tag for dowanload_completed_dialog is invalid. Received: " + tag);
				}
				// Cases 5, 6, 18 and 22 build the imported Impl classes.
				case  5: {
					if ("layout/forget_password_activity_0".equals(tag)) {
						return new ForgetPasswordActivityBindingImpl(component, view);
					}
					throw new IllegalArgumentException("The tag for forget_password_activity is invalid. Received: " + tag);
				}
				case  6: {
					if ("layout/forget_password_activity_2_0".equals(tag)) {
						return new ForgetPasswordActivity2BindingImpl(component, view);
					}
					throw new IllegalArgumentException("The tag for forget_password_activity_2 is invalid. Received: " + tag);
				}
				case  7: {
					if ("layout/girl_list_item_0".equals(tag)) {
						return new GirlListItemBinding(component, view);
					}
					throw new IllegalArgumentException("The tag for girl_list_item is invalid. Received: " + tag);
				}
				case  8: {
					if ("layout/header_test_0".equals(tag)) {
						return new HeaderTestBinding(component, view);
					}
					throw new IllegalArgumentException("The tag for header_test is invalid. Received: " + tag);
				}
				case  9: {
					if ("layout/home_find_fragment_0".equals(tag)) {
						return new HomeFindFragmentBinding(component, view);
					}
					throw new IllegalArgumentException("The tag for home_find_fragment is invalid. Received: " + tag);
				}
				case  10: {
					if ("layout/home_find_notice_list_0".equals(tag)) {
						return new HomeFindNoticeListBinding(component, view);
					}
					throw new IllegalArgumentException("The tag for home_find_notice_list is invalid. Received: " + tag);
				}
				// The binding class chosen for a case need not share the layout's name:
				// home_grid_item builds InfoRowBinding, and cases 12, 13, 17, 20, 21 and 24 do the
				// same with other classes.
				case  11: {
					if ("layout/home_grid_item_0".equals(tag)) {
						return new InfoRowBinding(component, view);
					}
					throw new IllegalArgumentException("The tag for home_grid_item is invalid. Received: " + tag);
				}
				case  12: {
					if ("layout/home_message_fragment_0".equals(tag)) {
						return new ImageTextBinding(component, view);
					}
					throw new IllegalArgumentException("The tag for home_message_fragment is invalid. Received: " + tag);
				}
				case  13: {
					if ("layout/home_my_fragment_0".equals(tag)) {
						return new ScrollFormBinding(component, view);
					}
					throw new IllegalArgumentException("The tag for home_my_fragment is invalid. Received: " + tag);
				}
				case  14: {
					if ("layout/home_page_activity_0".equals(tag)) {
						return new HomePageActivityBinding(component, view);
					}
					throw new IllegalArgumentException("The tag for home_page_activity is invalid. Received: " + tag);
				}
				case  15: {
					if ("layout/home_page_main_0".equals(tag)) {
						return new HomePageMainBinding(component, view);
					}
					throw new IllegalArgumentException("The tag for home_page_main is invalid. Received: " + tag);
				}
				case  16: {
					if ("layout/home_work_room_run_item_0".equals(tag)) {
						return new HomeWorkRoomRunItemBinding(component, view);
					}
					throw new IllegalArgumentException("The tag for home_work_room_run_item is invalid. Received: " + tag);
				}
				case  17: {
					if ("layout/home_workbench_fragment_0".equals(tag)) {
						// Fully qualified because this binding lives outside the imported
						// app.databinding2 package.
						return new app.ui.binding.StatisticsBinding(component, view);
					}
					throw new IllegalArgumentException("The tag for home_workbench_fragment is invalid. Received: " + tag);
				}
				case  18: {
					if ("layout/login_activity_0".equals(tag)) {
						return new LoginActivityBindingImpl(component, view);
					}
					throw new IllegalArgumentException("The tag for login_activity is invalid. Received: " + tag);
				}
				case  19: {
					if ("layout/message_fragment_0".equals(tag)) {
						return new MessageFragmentBinding(component, view);
					}
					throw new IllegalArgumentException("The tag for message_fragment is invalid. Received: " + tag);
				}
				case  20: {
					if ("layout/message_type_list_item_0".equals(tag)) {
						return new app.ui.binding.MessageItemBinding(component, view);
					}
					throw new IllegalArgumentException("The tag for message_type_list_item is invalid. Received: " + tag);
				}
				case  21: {
					if ("layout/notice_list_item_0".equals(tag)) {
						return new app.ui.binding.NoticeItemBinding(component, view);
					}
					throw new IllegalArgumentException("The tag for notice_list_item is invalid. Received: " + tag);
				}
				case  22: {
					if ("layout/update_password_activity_0".equals(tag)) {
						return new UpdatePasswordActivityBindingImpl(component, view);
					}
					throw new IllegalArgumentException("The tag for update_password_activity is invalid. Received: " + tag);
				}
				case  23: {
					if ("layout/webview_activity_0".equals(tag)) {
						return new WebviewActivityBinding(component, view);
					}
					throw new IllegalArgumentException("The tag for webview_activity is invalid. Received: " + tag);
				}
				case  24: {
					// Worked example: a root tagged layout/webview_fragment_0 reaches case 24 and
					// yields a LoadingWebBinding; a root tagged layout/webview_fragment_1 throws
					// instead.
					if ("layout/webview_fragment_0".equals(tag)) {
						return new LoadingWebBinding(component, view);
					}
					throw new IllegalArgumentException("The tag for webview_fragment is invalid. Received: " + tag);
				}
				case  25: {
					if ("layout/activity_home_page_0".equals(tag)) {
						// Cases 25 to 31 construct bindings by fully qualified name from several
						// packages, so renaming or moving one of those classes means editing the
						// case.
						return new mobile.iot.app.databinding.ActivityHomePageBindingImpl(component, view);
					}
					throw new IllegalArgumentException("The tag for activity_home_page is invalid. Received: " + tag);
				}
				case  26: {
					if ("layout/activity_download_manage_main_0".equals(tag)) {
						return new mobile.iot.app.databinding.ActivityDownloadManageMainBindingImpl(component, view);
					}
					throw new IllegalArgumentException("The tag for activity_download_manage_main is invalid. Received: " + tag);
				}
				case  27: {
					if ("layout/dialog_download_completed_0".equals(tag)) {
						return new mobile.iot.app.databinding.DialogDownloadCompletedBindingImpl(component, view);
					}
					throw new IllegalArgumentException("The tag for dialog_download_completed is invalid. Received: " + tag);
				}
				case  28: {
					if ("layout/download_item_0".equals(tag)) {
						return new app.databinding2.DownloadItemBindingImpl(component, view);
					}
					throw new IllegalArgumentException("The tag for download_item is invalid. Received: " + tag);
				}
				case  29: {
					if ("layout/download_list_0".equals(tag)) {
						return new app.databinding2.DownloadListBindingImpl(component, view);
					}
					throw new IllegalArgumentException("The tag for download_list is invalid. Received: " + tag);
				}
				case  30: {
					if ("layout/header_notice_0".equals(tag)) {
						return new mobile.iot.app.databinding.HeaderNoticeBindingImpl(component, view);
					}
					throw new IllegalArgumentException("The tag for header_notice is invalid. Received: " + tag);
				}
				case  31: {
					if ("layout/activity_permission_guide_0".equals(tag)) {
						return new common.shared.view.databinding.ActivityPermissionGuideBindingImpl(component, view);
					}
					throw new IllegalArgumentException("The tag for activity_permission_guide is invalid. Received: " + tag);
				}
			}
		}
		// Reached only for layout ids missing from LAYOUT_IDS; null tells the caller this mapper
		// has no binding for the layout.
		return null;
	}

	/**
	 * Multi-root overload: returns null for a null or empty array or an unknown layout, throws if
	 * a known layout's first view has no tag, and otherwise also returns null.
	 */
	@Override
	public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
							 int layoutId) {
		if(views == null || views.length == 0) {
			return null;
		}
		// Uses the same table as the single-view overload, so an id unknown there is unknown here.
		if(LAYOUT_IDS.get(layoutId) <= 0) {
			return null;
		}
		// Only the first view's tag is checked; the remaining views are not examined.
		if(views[0].getTag() == null) {
			throw new RuntimeException("view must have a tag");
		}
		// No binding is built from an array here, even for a tagged known layout.
		return null;
	}
}
