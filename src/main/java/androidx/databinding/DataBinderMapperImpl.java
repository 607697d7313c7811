package androidx.databinding;

import android.util.SparseArray;
import android.view.View;

import com.solnotor.mywellness.mare.R;

import java.util.HashMap;

/**
 * The app's data binder mapper, which the data binding compiler would write: DataBindingUtil
 * creates it in its static initializer and asks it for the binding of each inflated layout. Each
 * layout maps to the binding implementation that reads its tags.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  private interface Factory {
    ViewDataBinding create(DataBindingComponent component, View root);
  }

  private static final SparseArray<Factory> BINDINGS = new SparseArray<>();
  private static final SparseArray<String> TAGS = new SparseArray<>();
  private static final HashMap<String, Integer> LAYOUT_IDS = new HashMap<>();

  static {
    add(R.layout.listitem_results_workout_property, "layout/listitem_results_workout_property_0",
        app.binding.TextPairBindingImpl::new);
    add(R.layout.listitem_header_label, "layout/listitem_header_label_0", app.binding.TextStringBinding::new);
    add(R.layout.listitem_my_activities_logbookitem, "layout/listitem_my_activities_logbookitem_0",
        app.binding.PropertyItemBinding::new);
    add(R.layout.view_chart_selector, "layout/view_chart_selector_0", app.binding.SpinnerChartBinding::new);
    add(R.layout.fragment_chart_indoor, "layout/fragment_chart_indoor_0", app.binding.StatsChartBinding::new);
    add(R.layout.view_training_program_info, "layout/view_training_program_info_0",
        app.binding.WorkoutDetailBinding::new);
    add(R.layout.listitem_tg_workout_engine_viewer_desc, "layout/listitem_tg_workout_engine_viewer_desc_0",
        app.binding.TextVisibilityBinding::new);
    add(R.layout.listitem_personal_record_by_kind, "layout/listitem_personal_record_by_kind_0",
        app.binding.ChallengeDateBinding::new);
    add(R.layout.listitem_skillmill_content, "layout/listitem_skillmill_content_0",
        app.binding.EstimatedDurationBinding::new);
    add(R.layout.listitem_tg_workout_engine_viewer_add_exercise, "layout/listitem_tg_workout_engine_viewer_add_exercise_0",
        app.binding.ItemExerciseDoneBinding::new);
    add(R.layout.listitem_tg_workout_engine_viewer_group, "layout/listitem_tg_workout_engine_viewer_group_0",
        app.binding.ExerciseItemBinding::new);
    add(R.layout.listitem_results_workout_exercise, "layout/listitem_results_workout_exercise_0",
        app.binding.PhysicalActivityItemBinding::new);
    add(R.layout.hr_zone_detail, "layout/hr_zone_detail_0", app.binding.TextElementBinding::new);
  }

  private static void add(int layoutId, String tag, Factory factory) {
    BINDINGS.put(layoutId, factory);
    TAGS.put(layoutId, tag);
    LAYOUT_IDS.put(tag, layoutId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    Factory factory = BINDINGS.get(layoutId);
    if (factory == null) {
      return null;
    }
    Object tag = view.getTag();
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    if (!TAGS.get(layoutId).equals(tag)) {
      throw new IllegalArgumentException("The tag for " + view.getResources().getResourceEntryName(layoutId)
          + " is invalid. Received: " + tag);
    }
    return factory.create(component, view);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No layout of the app has a merge root.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer id = LAYOUT_IDS.get(tag);
    return id == null ? 0 : id;
  }

  @Override
  public String convertBrIdToString(int id) {
    return null;
  }
}
