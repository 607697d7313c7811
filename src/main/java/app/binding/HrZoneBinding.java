/*
 * Binds a heart-rate zone screen whose header holds five copies of an included detail layout, one
 * per zone from very light to very hard, and fills each with a color, label, unit text and
 * subtitle read from resources. Construction maps the view tree into a ten-slot array, hands the
 * included bindings, toolbar and title to the base class, clears tags on the plain layouts and
 * calls invalidateAll. invalidateAll sets a dirty bit and invalidates the five nested bindings;
 * executeBindings takes and clears the flags under a lock, writes every zone's values when the bit
 * is set, then runs each nested binding's own pending work. No variables or observed fields exist,
 * so the written values are the same on every pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.mare.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

import adapters.BindingAdapters;

public class HrZoneBinding extends HrZoneBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEWS;

    static {
        // Ten is the total number of bound slots: 0 to 2 for the container, spacer and header, 3
        // to 7 for the included layouts, 8 and 9 for the toolbar and title.
        INCLUDES = new ViewDataBinding.IncludedLayouts(10);
        // The includes sit inside slot 2, the header, and fill slots 3 to 7, all with the same
        // detail layout; those slots are later cast to MetricValuesBinding.
        INCLUDES.setIncludes(2, 
            new String[] {"hr_zone_detail", "hr_zone_detail", "hr_zone_detail", "hr_zone_detail", "hr_zone_detail"},
            new int[] {3, 4, 5, 6, 7},
            new int[] {R.layout.hr_zone_detail, R.layout.hr_zone_detail, R.layout.hr_zone_detail, R.layout.hr_zone_detail, R.layout.hr_zone_detail});
        // VIEWS maps views known only by id to slots 8 and 9 so mapBindings can place them.
        VIEWS = new SparseIntArray();
        VIEWS.put(R.id.toolbar, 8);
        VIEWS.put(R.id.title, 9);
    }

    private final RelativeLayout header;
    private final LinearLayout spacer;
    private final LinearLayout zonesContainer;
    /**
     * Starts with all bits set; the constructor's invalidateAll immediately replaces it with 0x20.
     */
    private long dirtyFlags = -1L;

    public HrZoneBinding(final DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, INCLUDES, VIEWS));
    }

    private HrZoneBinding(final DataBindingComponent bindingComponent, @NonNull View view, Object[] bindings) {
        // The base constructor's parameter order decides which slot becomes which zone field, so
        // the casts here are passed out of numeric slot order.
        super(bindingComponent, view, 5,
            (MetricValuesBinding) bindings[4], (MetricValuesBinding) bindings[6], (MetricValuesBinding) bindings[5],
            (MyWellnessTextView) bindings[9], (Toolbar) bindings[8],
            (MetricValuesBinding) bindings[3], (MetricValuesBinding) bindings[7]);
        // Each of the five zone bindings is registered as contained, so this binding drives its
        // rebinding.
        this.setContainedBinding(this.hardZone);
        this.setContainedBinding(this.lightZone);
        this.zonesContainer = (LinearLayout) bindings[0];
        // Clearing the tag that mapBindings used to locate the view leaves the tag free for other
        // use.
        this.zonesContainer.setTag(null);
        this.spacer = (LinearLayout) bindings[1];
        this.spacer.setTag(null);
        this.header = (RelativeLayout) bindings[2];
        this.header.setTag(null);
        this.setContainedBinding(this.moderateZone);
        this.setContainedBinding(this.veryHardZone);
        this.setContainedBinding(this.veryLightZone);
        // setRootTag stores this binding on the root view so the data binding library can find it
        // again from the view.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the only flag bit this class sets or tests; setting it forces the full
                // resource pass in executeBindings.
                dirtyFlags = 0x20L;
        }
        // The nested bindings are invalidated before requestRebind, so the coming pass re-runs
        // their bindings too.
        veryHardZone.invalidateAll();
        hardZone.invalidateAll();
        moderateZone.invalidateAll();
        lightZone.invalidateAll();
        veryLightZone.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work is reported if this binding's own flags are set or any of the five nested
        // bindings has some; the lock guards only the local flags.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (veryHardZone.hasPendingBindings()) {
            return true;
        }
        if (hardZone.hasPendingBindings()) {
            return true;
        }
        if (moderateZone.hasPendingBindings()) {
            return true;
        }
        if (lightZone.hasPendingBindings()) {
            return true;
        }
        if (veryLightZone.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags together under the lock means an invalidateAll landing
        // during the writes below sets the bit again and schedules another pass instead of being
        // lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Resources are read only when the bit is set; with flags at 0 the method skips straight
        // to the nested bindings.
        if ((dirtyFlags & 0x20L) != 0) {

            // setCount is given a resolved color value here: orange for hard, green for light,
            // yellow for moderate, red for very hard and blue for very light.
            this.hardZone.setCount(ViewDataBinding.getColorFromResource(getRoot(), R.color.hr_band_orange));
            this.hardZone.setLabel(getRoot().getResources().getString(R.string.hrmonitor_hard_description_message));
            this.hardZone.setUnit(getRoot().getResources().getString(R.string.hrmonitor_hard_description_range));

            this.hardZone.setSubtitle(getRoot().getResources().getString(R.string.hrmonitor_hard_description_title));
            this.lightZone.setCount(ViewDataBinding.getColorFromResource(getRoot(), R.color.hr_band_green));
            this.lightZone.setLabel(getRoot().getResources().getString(R.string.hrmonitor_light_description_message));
            this.lightZone.setUnit(getRoot().getResources().getString(R.string.hrmonitor_light_description_range));

            this.lightZone.setSubtitle(getRoot().getResources().getString(R.string.hrmonitor_light_description_title));
            // The spacer's spacing comes from a dimension resource, resolved to pixels by
            // getDimension and applied through a binding adapter.
            BindingAdapters.setSpacing(this.spacer, this.spacer.getResources().getDimension(R.dimen.element_spacing));

            this.moderateZone.setCount(ViewDataBinding.getColorFromResource(getRoot(), R.color.hr_band_yellow));
            this.moderateZone.setLabel(getRoot().getResources().getString(R.string.hrmonitor_moderate_description_message));
            this.moderateZone.setUnit(getRoot().getResources().getString(R.string.hrmonitor_moderate_description_range));

            this.moderateZone.setSubtitle(getRoot().getResources().getString(R.string.hrmonitor_moderate_description_title));
            this.veryHardZone.setCount(ViewDataBinding.getColorFromResource(getRoot(), R.color.hr_band_red));
            this.veryHardZone.setLabel(getRoot().getResources().getString(R.string.hrmonitor_veryhard_description_message));
            this.veryHardZone.setUnit(getRoot().getResources().getString(R.string.hrmonitor_veryhard_description_range));

            this.veryHardZone.setSubtitle(getRoot().getResources().getString(R.string.hrmonitor_veryhard_description_title));
            this.veryLightZone.setCount(ViewDataBinding.getColorFromResource(getRoot(), R.color.hr_band_blue));
            this.veryLightZone.setLabel(getRoot().getResources().getString(R.string.hrmonitor_verylight_description_message));
            this.veryLightZone.setUnit(getRoot().getResources().getString(R.string.hrmonitor_verylight_description_range));

            this.veryLightZone.setSubtitle(getRoot().getResources().getString(R.string.hrmonitor_verylight_description_title));
        }

        // The nested bindings run after their inputs are set, so each zone shows the values
        // written in this same pass.
        ViewDataBinding.executeBindingsOn(veryHardZone);
        ViewDataBinding.executeBindingsOn(hardZone);
        ViewDataBinding.executeBindingsOn(moderateZone);
        ViewDataBinding.executeBindingsOn(lightZone);
        ViewDataBinding.executeBindingsOn(veryLightZone);
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // The layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The layout observes no fields.
        return false;
    }
}
