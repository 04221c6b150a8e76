/*
 * Provides a date-picking AlertDialog that inflates the calendar layout, keeps its DatePicker and
 * sends both buttons to its own onClick. On OK it turns the picked date into epoch milliseconds
 * and passes them to the listener along with idView. Callers can use idView to tell apart the
 * fields the dialog was opened for.
 */
package ru.evdenix.cashback.bonus.presentation.view.dialogs

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.view.KeyboardShortcutGroup
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.widget.DatePicker
import java.util.Calendar
import ru.evdenix.cashback.bonus.R

class CalendarDialog(
    context: Context?,
    private val listener: OnButtonClickListener,
    private val idView: Int) : AlertDialog(context), DialogInterface.OnClickListener, DatePicker.OnDateChangedListener {

    private val datePicker: DatePicker

    interface OnButtonClickListener {
        fun onOk(dateMillis: Long, idView: Int)
    }

    init {
        // Inflated with a null root, because the view is attached to the dialog through setView.
        val view: View = LayoutInflater.from(context).inflate(R.layout.calendar, null)
        setView(view)
        setButton(BUTTON_POSITIVE, context?.getString(R.string.ok), this)
        setButton(BUTTON_NEGATIVE, context?.getString(R.string.cancel), this)

        datePicker = view.findViewById(R.id.datePicker)

    }

    override fun onClick(dialog: DialogInterface, which: Int) {
        when(which) {
            BUTTON_POSITIVE -> {
                val calendar = Calendar.getInstance()
                // Calendar.getInstance starts at the current moment, and set changes only year,
                // month and day. Picking 5 March at 14:30 therefore yields 5 March 14:30 in
                // milliseconds. Month is zero-based, as DatePicker reports it.
                calendar.set(datePicker.year, datePicker.month, datePicker.dayOfMonth)
                listener.onOk(calendar.timeInMillis, idView)
            }
            BUTTON_NEGATIVE -> {
                cancel()
            }
        }
    }

    /**
     * Does nothing; the date is read from the picker only when OK is pressed.
     */
    override fun onDateChanged(view: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int) {}

    override fun onProvideKeyboardShortcuts(data: MutableList<KeyboardShortcutGroup>, menu: Menu?, deviceId: Int) {}

}
