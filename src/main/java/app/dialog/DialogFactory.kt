/*
 * Builds preconfigured AlertDialogs from string resources and caller listeners. Each method makes
 * a new Builder, sets a message or choice list plus buttons, and returns the created dialog
 * without showing it, so callers must call show() themselves. The class holds no state, so one
 * instance can serve any number of dialogs.
 */
package app.dialog

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.privovio.realestate.R

class DialogFactory {

    /**
     * checkedItem indexes items, with -1 checking none. The single-choice listener fires on each
     * row tap, while confirm gets its own listener and cancel only dismisses.
     */
    fun createSingleChoiceDialog(context: Context,
                                         items: Array<String>,
                                         checkedItem: Int,
                                         singleChoiceClickListener: DialogInterface.OnClickListener,
                                         positiveButtonClickListener: DialogInterface.OnClickListener): AlertDialog {
        val builder = AlertDialog.Builder(context)
        builder.setSingleChoiceItems(items, checkedItem, singleChoiceClickListener)
        builder.setPositiveButton(context.getString(R.string.confirm), positiveButtonClickListener)
        builder.setNegativeButton(context.getString(R.string.cancel), null)

        return builder.create()
    }

    fun createMessageConfirmDialog(context: Context,
                                   message: String,
                                   positiveText: String,
                                   positiveButtonClickListener: DialogInterface.OnClickListener): AlertDialog {
        val builder = AlertDialog.Builder(context)
        builder.setMessage(message)
        // A null listener still closes the dialog on press. AlertDialog places buttons by role, so
        // setting the negative one before the positive one does not change the layout.
        builder.setNegativeButton(context.getString(R.string.cancel), null)
        builder.setPositiveButton(positiveText, positiveButtonClickListener)

        return builder.create()
    }

    /**
     * Same as the confirm dialog, but the caller supplies the negative label and may pass a null
     * listener to make that button only dismiss.
     */
    fun createMessageNegativeDialog(context: Context,
                                   message: String,
                                   positiveText: String,
                                   positiveButtonClickListener: DialogInterface.OnClickListener,
                                    negativeButtonClickListener: DialogInterface.OnClickListener?,
                                    negativeText: String): AlertDialog {
        val builder = AlertDialog.Builder(context)
        builder.setMessage(message)
        builder.setNegativeButton(negativeText, negativeButtonClickListener)
        builder.setPositiveButton(positiveText, positiveButtonClickListener)

        return builder.create()
    }

    /**
     * Fixed error notice with a single confirm button that only dismisses.
     */
    fun createEditErrorDialog(context: Context): AlertDialog {
        val builder = AlertDialog.Builder(context)
        builder.setTitle(context.getString(R.string.edit_input_fortmat_error))
        builder.setMessage(context.getString(R.string.edit_input_correct_info))
        builder.setPositiveButton(context.getString(R.string.confirm), null)

        return builder.create()
    }

    /**
     * The choices come from the sort_list array resource, so checkedItem must index that array or
     * be -1.
     */
    fun createSortDialog(context: Context,
                         checkedItem: Int,
                         singleChoiceClickListener: DialogInterface.OnClickListener,
                         positiveButtonClickListener: DialogInterface.OnClickListener): AlertDialog {
        val builder = AlertDialog.Builder(context)
        builder.setSingleChoiceItems(context.resources.getStringArray(R.array.sort_list),
                checkedItem, singleChoiceClickListener)
        builder.setPositiveButton(context.getString(R.string.confirm), positiveButtonClickListener)
        builder.setNegativeButton(context.getString(R.string.cancel), null)

        return builder.create()
    }
}
