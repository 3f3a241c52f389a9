/*
 * Chooses the binding class for an inflated layout. getDataBinder turns the layout id into a small
 * case number through layoutIdMap and requires the root view's tag to equal the one "layout/..._0"
 * string for that case. It then constructs the matching binding; unknown ids give null, and a
 * missing or wrong tag throws. The array overload only checks the tag and returns null.
 * collectDependencies lists the mappers of two library modules so their layouts can be resolved
 * alongside these.
 */
package c.i.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.ui.binding.ButtonsBarBinding;
import app.ui.binding.DownloadFileBinding;
import app.ui.binding.EditFormBinding;
import app.ui.binding.FormBinding;
import app.ui.binding.FormExtBinding;
import app.ui.binding.GirlItemBinding;
import app.ui.binding.HomePageActivityBinding;
import app.ui.binding.HomePageMainBinding;
import app.ui.binding.HomeWorkRoomRunItemBinding;
import app.ui.binding.ImageHeaderBinding;
import app.ui.binding.ImageItemBinding;
import app.ui.binding.ImageToolbarBinding;
import app.ui.binding.MainTabsBinding;
import app.ui.binding.MessageItemBinding;
import app.ui.binding.ModuleItemBinding;
import app.ui.binding.NoticeItemBinding;
import app.ui.binding.ProfileBinding;
import app.ui.binding.RecyclerBinding;
import app.ui.binding.RecyclerPageBinding;
import app.ui.binding.ShareFormBinding;
import app.ui.binding.StatisticsBinding;
import app.ui.binding.TimeTextBinding;
import app.ui.binding.WebPageBinding;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import java.util.ArrayList;
import java.util.List;

public class AppDataBinderMapper extends DataBinderMapper {
    /**
     * Case numbers start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 can
     * mean not handled here. Each constant is used once as a layoutIdMap value and once as a
     * switch label.
     */
    final static int LAYOUT_ATTACHMENTFRAGMENT = 1;

    final static int LAYOUT_ATTACHMENTLISTITEM = 2;

    final static int LAYOUT_BASETABACTIVITY = 3;

    final static int LAYOUT_DOWANLOADCOMPLETEDDIALOG = 4;

    final static int LAYOUT_FORGETPASSWORDACTIVITY = 5;

    final static int LAYOUT_FORGETPASSWORDACTIVITY2 = 6;

    final static int LAYOUT_GIRLLISTITEM = 7;

    final static int LAYOUT_HEADERTEST = 8;

    final static int LAYOUT_HOMEFINDFRAGMENT = 9;

    final static int LAYOUT_HOMEFINDNOTICELIST = 10;

    final static int LAYOUT_HOMEGRIDITEM = 11;

    final static int LAYOUT_HOMEMESSAGEFRAGMENT = 12;

    final static int LAYOUT_HOMEMYFRAGMENT = 13;

    final static int LAYOUT_HOMEPAGEACTIVITY = 14;

    final static int LAYOUT_HOMEPAGEMAIN = 15;

    final static int LAYOUT_HOMEWORKROOMRUNITEM = 16;

    final static int LAYOUT_HOMEWORKBENCHFRAGMENT = 17;

    final static int LAYOUT_LOGINACTIVITY = 18;

    final static int LAYOUT_MESSAGEFRAGMENT = 19;

    final static int LAYOUT_MESSAGETYPELISTITEM = 20;

    final static int LAYOUT_NOTICELISTITEM = 21;

    final static int LAYOUT_UPDATEPASSWORDACTIVITY = 22;

    final static int LAYOUT_WEBVIEWACTIVITY = 23;

    // maps layout resource ids to the binding cases below
    public static final SparseIntArray layoutIdMap = new SparseIntArray(23);

    static {
        // Every key is a raw layout id paired with its case number. getDataBinder matches the
        // layoutId argument against these keys exactly, so an id not listed here falls through to
        // null. A repeated key would let the later put replace the earlier one.
        layoutIdMap.put(2131492899, LAYOUT_ATTACHMENTFRAGMENT);
        layoutIdMap.put(2131492900, LAYOUT_ATTACHMENTLISTITEM);
        layoutIdMap.put(2131492902, LAYOUT_BASETABACTIVITY);
        layoutIdMap.put(2131492925, LAYOUT_DOWANLOADCOMPLETEDDIALOG);
        layoutIdMap.put(2131492926, LAYOUT_FORGETPASSWORDACTIVITY);
        layoutIdMap.put(2131492927, LAYOUT_FORGETPASSWORDACTIVITY2);
        layoutIdMap.put(2131492930, LAYOUT_GIRLLISTITEM);
        layoutIdMap.put(2131492931, LAYOUT_HEADERTEST);
        layoutIdMap.put(2131492932, LAYOUT_HOMEFINDFRAGMENT);
        layoutIdMap.put(2131492933, LAYOUT_HOMEFINDNOTICELIST);
        layoutIdMap.put(2131492934, LAYOUT_HOMEGRIDITEM);
        layoutIdMap.put(2131492935, LAYOUT_HOMEMESSAGEFRAGMENT);
        layoutIdMap.put(2131492936, LAYOUT_HOMEMYFRAGMENT);
        layoutIdMap.put(2131492937, LAYOUT_HOMEPAGEACTIVITY);
        layoutIdMap.put(2131492938, LAYOUT_HOMEPAGEMAIN);
        layoutIdMap.put(2131492939, LAYOUT_HOMEWORKROOMRUNITEM);
        layoutIdMap.put(2131492940, LAYOUT_HOMEWORKBENCHFRAGMENT);
        layoutIdMap.put(2131492944, LAYOUT_LOGINACTIVITY);
        layoutIdMap.put(2131492947, LAYOUT_MESSAGEFRAGMENT);
        layoutIdMap.put(2131492948, LAYOUT_MESSAGETYPELISTITEM);
        layoutIdMap.put(2131492951, LAYOUT_NOTICELISTITEM);
        layoutIdMap.put(2131492975, LAYOUT_UPDATEPASSWORDACTIVITY);
        layoutIdMap.put(2131492978, LAYOUT_WEBVIEWACTIVITY);
    }

    /**
     * Steps run in a fixed order: map the id, require a tag, then compare the tag with the one
     * string accepted for that case.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Worked: the id in the put for LAYOUT_HOMEPAGEACTIVITY yields 14; an unlisted id yields
        // 0, skips the whole block and ends in return null.
        int localizedLayoutId = layoutIdMap.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A null tag on a recognised layout throws RuntimeException rather than returning
            // null, so callers see this failure only for layouts this mapper owns.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Every case has the same shape: an exact equals on the tag string, then either
            // construct the binding with this component and view, or throw
            // IllegalArgumentException naming the layout and the received tag. No case falls
            // through to the next.
            switch (localizedLayoutId) {
                case LAYOUT_ATTACHMENTFRAGMENT: {
                    // Calling equals on the literal means a tag that is not a String simply fails
                    // the match and reaches the throw.
                    if ("layout/attachment_fragment_0".equals(tag)) {
                        return new RecyclerPageBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for attachment_fragment is invalid. Received: " + tag);
                }
                case LAYOUT_ATTACHMENTLISTITEM: {
                    if ("layout/attachment_list_item_0".equals(tag)) {
                        return new DownloadFileBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for attachment_list_item is invalid. Received: " + tag);
                }
                case LAYOUT_BASETABACTIVITY: {
                    if ("layout/base_tab_activity_0".equals(tag)) {
                        return new MainTabsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for base_tab_activity is invalid. Received: " + tag);
                }
                case LAYOUT_DOWANLOADCOMPLETEDDIALOG: {
                    if ("layout/dowanload_completed_dialog_0".equals(tag)) {
                        return new ButtonsBarBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dowanload_completed_dialog is invalid. Received: " + tag);
                }
                case LAYOUT_FORGETPASSWORDACTIVITY: {
                    if ("layout/forget_password_activity_0".equals(tag)) {
                        return new FormExtBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for forget_password_activity is invalid. Received: " + tag);
                }
                case LAYOUT_FORGETPASSWORDACTIVITY2: {
                    if ("layout/forget_password_activity_2_0".equals(tag)) {
                        return new FormBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for forget_password_activity_2 is invalid. Received: " + tag);
                }
                case LAYOUT_GIRLLISTITEM: {
                    if ("layout/girl_list_item_0".equals(tag)) {
                        return new GirlItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for girl_list_item is invalid. Received: " + tag);
                }
                case LAYOUT_HEADERTEST: {
                    if ("layout/header_test_0".equals(tag)) {
                        return new TimeTextBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for header_test is invalid. Received: " + tag);
                }
                case LAYOUT_HOMEFINDFRAGMENT: {
                    if ("layout/home_find_fragment_0".equals(tag)) {
                        return new ImageItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for home_find_fragment is invalid. Received: " + tag);
                }
                case LAYOUT_HOMEFINDNOTICELIST: {
                    if ("layout/home_find_notice_list_0".equals(tag)) {
                        return new RecyclerBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for home_find_notice_list is invalid. Received: " + tag);
                }
                case LAYOUT_HOMEGRIDITEM: {
                    if ("layout/home_grid_item_0".equals(tag)) {
                        return new ModuleItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for home_grid_item is invalid. Received: " + tag);
                }
                case LAYOUT_HOMEMESSAGEFRAGMENT: {
                    if ("layout/home_message_fragment_0".equals(tag)) {
                        return new ImageHeaderBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for home_message_fragment is invalid. Received: " + tag);
                }
                case LAYOUT_HOMEMYFRAGMENT: {
                    if ("layout/home_my_fragment_0".equals(tag)) {
                        return new ProfileBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for home_my_fragment is invalid. Received: " + tag);
                }
                // Worked: case 14 with tag "layout/home_page_activity_0" builds
                // HomePageActivityBinding, whose constructor maps 7 view slots and marks all
                // bindings dirty.
                case LAYOUT_HOMEPAGEACTIVITY: {
                    if ("layout/home_page_activity_0".equals(tag)) {
                        return new HomePageActivityBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for home_page_activity is invalid. Received: " + tag);
                }
                // Case 15 builds HomePageMainBinding, which binds no variables.
                case LAYOUT_HOMEPAGEMAIN: {
                    if ("layout/home_page_main_0".equals(tag)) {
                        return new HomePageMainBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for home_page_main is invalid. Received: " + tag);
                }
                // Case 16 builds HomeWorkRoomRunItemBinding; until setWorkRoomRunDetail is called,
                // each pass writes "null%" to its capacity text.
                case LAYOUT_HOMEWORKROOMRUNITEM: {
                    if ("layout/home_work_room_run_item_0".equals(tag)) {
                        return new HomeWorkRoomRunItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for home_work_room_run_item is invalid. Received: " + tag);
                }
                // Layout names and binding class names differ in several cases, as here; the tag
                // string, not the class name, decides the match.
                case LAYOUT_HOMEWORKBENCHFRAGMENT: {
                    if ("layout/home_workbench_fragment_0".equals(tag)) {
                        return new StatisticsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for home_workbench_fragment is invalid. Received: " + tag);
                }
                case LAYOUT_LOGINACTIVITY: {
                    if ("layout/login_activity_0".equals(tag)) {
                        return new ShareFormBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for login_activity is invalid. Received: " + tag);
                }
                case LAYOUT_MESSAGEFRAGMENT: {
                    if ("layout/message_fragment_0".equals(tag)) {
                        return new ImageToolbarBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for message_fragment is invalid. Received: " + tag);
                }
                case LAYOUT_MESSAGETYPELISTITEM: {
                    if ("layout/message_type_list_item_0".equals(tag)) {
                        return new MessageItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for message_type_list_item is invalid. Received: " + tag);
                }
                case LAYOUT_NOTICELISTITEM: {
                    if ("layout/notice_list_item_0".equals(tag)) {
                        return new NoticeItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for notice_list_item is invalid. Received: " + tag);
                }
                case LAYOUT_UPDATEPASSWORDACTIVITY: {
                    if ("layout/update_password_activity_0".equals(tag)) {
                        return new EditFormBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for update_password_activity is invalid. Received: " + tag);
                }
                case LAYOUT_WEBVIEWACTIVITY: {
                    if ("layout/webview_activity_0".equals(tag)) {
                        return new WebPageBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for webview_activity is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for layout ids missing from layoutIdMap. A recognised id always either
        // returns a binding or throws, since every case ends in a throw and the switch covers all
        // 23 constants.
        return null;
    }

    /**
     * The array form serves a layout that yields several root views. Only the first view's tag is
     * checked, and every input ends in null or in the RuntimeException.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array returns before the map lookup, so views[0] is never read out of
        // range.
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIdMap.get(layoutId);
        // An unknown id skips the tag check; a known id with an untagged first view throws, and a
        // tagged one still gets null.
        if (localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // Returned both for unknown ids and for known ids whose first view carries a tag.
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 2 matches the two mappers added. The framework consults these mappers too, so
        // layouts from the androidx base adapters and the base library resolve through them rather
        // than through this class.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.peltafen.baselibrary.DataBinderMapperImpl());
        return result;
    }
}
