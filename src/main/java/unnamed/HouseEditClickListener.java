/*
 * Routes clicks on HouseEditActivity's controls into its HouseEditViewModel, and mode picks the
 * control. Mode 0 goes back, 1 submits the ping and price inputs, 2 fetches cities, 3 fetches
 * sites, 4 fetches roads and 5 confirms. Modes 3 and 4 act only when the country or area button
 * already shows text. Mode 1 reports bad input by posting FilterChoice values to _editResultEvent.
 * A null view model, or any mode above 5, throws.
 */
package unnamed;

import android.view.View;
import android.widget.Button;


import app.house.edit.ConfirmClickCoroutine;
import app.house.edit.FetchCityCoroutine;
import app.house.edit.FetchRoadCoroutine;
import app.house.edit.FetchSiteCoroutine;
import app.house.edit.HouseEditViewModel;
import app.filter.option.FilterChoice;
import app.filter.option.FilterSort;
import app.util.extension.AndroidExtensionKt;

import com.privovio.realestate.model.HouseData;
import com.privovio.realestate.ui.edit.HouseEditActivity;

public final class HouseEditClickListener implements View.OnClickListener {

    public final int mode;
    public final Object target;


    public HouseEditClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }


    @Override
    public final void onClick(View view) {
        int i = mode;
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        if (i != 4) {
                            if (i != 5) {
                                throw null;
                            }
                            HouseEditViewModel viewModel = HouseEditActivity.viewModelOf((HouseEditActivity) target);
                            AndroidExtensionKt.log2Console(3, viewModel.tag, "onConfirmClick");

                            // With invalid houseData the click does nothing beyond the log line.
                            if (viewModel.houseData.isValid()) {
                                AndroidExtensionKt.log2Console(3, viewModel.tag, viewModel.houseData.toString());
                                viewModel.confirm();
                            }
                            return;
                        } else {
                            Button button = HouseEditActivity.bindingOf((HouseEditActivity) target).areaButton;
                            CharSequence text = button.getText();
                            // An empty area button label makes the click a no-op. Roads are
                            // fetched only once the label has text.
                            if (text.length() > 0) {
                                HouseEditViewModel viewModel = ((HouseEditActivity) target).getViewModel();
                                if (viewModel != null) {
                                    viewModel.fetchRoads();
                                    return;
                                } else {
                                    throw null;
                                }
                            }
                            return;
                        }
                    } else {
                        Button button2 = HouseEditActivity.bindingOf((HouseEditActivity) target).countryButton;
                        CharSequence text2 = button2.getText();
                        // Sites are fetched only when the country button label is not empty.
                        if (!(text2.length() > 0)) {
                            return;
                        }
                        HouseEditViewModel viewModel = ((HouseEditActivity) target).getViewModel();
                        if (viewModel != null) {
                            viewModel.fetchSites();
                        } else {
                            throw null;
                        }
                        return;
                    }
                } else {
                    HouseEditViewModel viewModel = HouseEditActivity.viewModelOf((HouseEditActivity) target);
                    if (viewModel != null) {
                        viewModel.fetchCities();
                        return;
                    } else {
                        throw null;
                    }
                }
            } else {
                HouseEditViewModel viewModel = HouseEditActivity.viewModelOf((HouseEditActivity) target);
                // Both fields are read as raw text before the view model check, so empty or
                // unparsable text reaches the checks below.
                String ping = HouseEditActivity.bindingOf((HouseEditActivity) target).pingEditText.getText().toString();
                String price = HouseEditActivity.bindingOf((HouseEditActivity) target).priceEditText.getText().toString();
                if (viewModel != null) {
                    AndroidExtensionKt.log2Console(3, viewModel.tag, "setFirstStepInput:" + ping + ", " + price);

                    // Ping is checked first, so when both fields are empty only NoneChoice is
                    // posted.
                    if (ping.length() == 0) {
                        viewModel._editResultEvent.setValue(FilterChoice.NoneChoice.INSTANCE);
                    } else if (price.length() == 0) {
                        viewModel._editResultEvent.setValue(FilterChoice.AnyChoice.INSTANCE);
                    } else {
                        // The bitmask keeps every field except ping and price.
                        double pingValue;
                        try {
                            // Ping accepts decimals, so "32.5" gives 32.5, while price must be a
                            // whole number.
                            pingValue = Double.parseDouble(ping);
                        } catch (NumberFormatException e) {
                            viewModel._editResultEvent.setValue(FilterChoice.NoneChoice.INSTANCE);
                            return;
                        }
                        int priceValue;
                        try {
                            // "1200" gives 1200, but "1200.0" fails here and posts AnyChoice.
                            priceValue = Integer.parseInt(price);
                        } catch (NumberFormatException e) {
                            viewModel._editResultEvent.setValue(FilterChoice.AnyChoice.INSTANCE);
                            return;
                        }
                        viewModel.setFirstStepInput(pingValue, priceValue);
                        // This is reached only after both fields parsed. Text such as "abc" for
                        // ping or "1.5" for price posts the same event as an empty field instead,
                        // and this event is not posted.
                        viewModel._messageEvent.setValue(FilterSort.OldestSort.INSTANCE);
                    }
                    return;
                }
                // A null view model throws only after both fields have been read.
                throw null;
            }
        } else {
            ((HouseEditActivity) target).onBackPressed();
            return;
        }
    }

}
