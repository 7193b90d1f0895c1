/*
 * Gives ViewCleanerUtil a TextView delegate whose cleanup sets the text to null; subclasses supply
 * anything else the delegate requires.
 */
package com.evtetec.wdpro.support.views;

import android.widget.TextView;

import com.evtetec.wdpro.support.util.ViewCleanerUtil;

public abstract class TextViewCleanerDelegate implements ViewCleanerUtil.ViewCleanerDelegate<TextView> {

   /**
    * Clears the text of the view.
    */
   @Override
   public void cleanView(TextView view) {
      view.setText(null);
   }
}
