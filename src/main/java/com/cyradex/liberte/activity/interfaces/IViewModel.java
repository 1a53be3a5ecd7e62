package com.cyradex.liberte.activity.interfaces;

/**
 * View model that can be redrawn after a refresh and told the chosen text size.
 */
public interface IViewModel {
    void updateView();

    /**
     * Tells the view model whether its list has no rows.
     */
    void setIslistEmpty(boolean islistEmpty);

    void setSizeText(String sizeText);
}
