/*
 * Checks FloatLabelTextField validation in a plain AppCompatActivity. Validators run in the order
 * they were added, the first failing one supplies the error shown, and a listener hears each error
 * fired. A second test checks that an empty value fails a length validator unless empty is
 * allowed, while a short value that is not empty still fails.
 */
package com.evtetec.wdpro.support.input

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.evtetec.wdpro.support.input.validation.EmptyValidator
import com.evtetec.wdpro.support.input.validation.LengthValidator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FloatLabelTextFieldTest {

    /**
     * Each test builds its own activity and field, so no validator or listener carries over from
     * another test.
     */
    private fun field(): FloatLabelTextField {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        return FloatLabelTextField(activity, null).also { activity.setContentView(it) }
    }

    @Test
    fun theFirstFailingValidatorGivesTheErrorShownAndTheListenerHearsIt() {
        val field = field()
        field.setLabel("Zip code*")
        field.setErrorMessage("Enter your zip code")
        field.addValidator(EmptyValidator())
        // For "123", EmptyValidator passes and this one fails. So its message, not the field's
        // general one, is expected as the last fired.
        field.addValidator(LengthValidator(5).apply { errorMessage = "A zip code has 5 digits" })
        var fired = 0
        field.setValidationFieldListener(object : AbstractFloatLabelTextField.ValidationFieldListener {
            override fun onValidationErrorFired() { fired++ }
        })

        field.setText("123")
        // The validation state is shown here, which is expected to fire the listener exactly once.
        field.displayValidationStatus()

        assertFalse(field.isValid())
        assertEquals("A zip code has 5 digits", field.lastFiredErrorMessage)
        assertEquals(View.VISIBLE, field.errorView.visibility)
        assertEquals(1, fired)
        assertTrue(field.contentDescription.toString().contains("required"))

        // Five digits pass both validators, so the error view must go back to GONE.
        field.setText("12345")
        field.displayValidationStatus()
        assertTrue(field.isValid())
        assertEquals(View.GONE, field.errorView.visibility)
    }

    @Test
    fun anEmptyValuePassesOnlyWhenEmptyIsAllowed() {
        val field = field()
        field.addValidator(LengthValidator(5))

        // An empty field fails LengthValidator(5) while empty values are not allowed.
        assertFalse(field.validate())
        field.setEmptyAllowed(true)
        assertTrue(field.validate())
        // Allowing empty only lets the empty value through. Two digits still fail the length
        // check.
        field.setText("12")
        assertFalse(field.validate())
    }
}
