/*
 * A read-only holder for one tile, exposed through getters only. Every string defaults to empty
 * except extra, which stays null unless it is set, and pictureUrl starts as an empty list.
 */
package usermodel;

import java.util.ArrayList;
import java.util.List;

/**
 * One tile of the facility area as the facility's settings list it: its type picks the tile
 * fragment, the other fields fill it.
 */
public class FacilityAreaTile {

    private String type = "";
    private String title = "";
    private String subtitle = "";
    private String description = "";
    private String imageUrl = "";
    private String url = "";
    /**
     * getPictureUrl returns this list itself, so a caller that changes it changes the tile.
     */
    private List<String> pictureUrl = new ArrayList<>();
    private String icon = "";
    private String authType = "";
    private String extra;

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getUrl() {
        return url;
    }

    public List<String> getPictureUrl() {
        return pictureUrl;
    }

    public String getIcon() {
        return icon;
    }

    public String getAuthType() {
        return authType;
    }

    public String getExtra() {
        return extra;
    }

    @Override
    public String toString() {
        // Prints only type and title: type "web" and title "Shop" give FacilityAreaTile{type=web,
        // title=Shop}.
        return "FacilityAreaTile{type=" + type + ", title=" + title + "}";
    }
}
