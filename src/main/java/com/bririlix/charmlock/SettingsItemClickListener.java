/*
 * Handles the three settings rows. Row 0 toggles the lock: it first checks that both the keys file
 * and the image file open as object streams, then either starts LockService and records the
 * running state, or asks before stopping it. Row 1 sends an exit broadcast and opens the advanced
 * settings welcome screen; row 2 opens the advanced settings list.
 */
package com.bririlix.charmlock;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import com.xyz.imageview.util.ThemeImageUtils;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.OptionalDataException;
import java.io.StreamCorruptedException;

final class SettingsItemClickListener
  implements AdapterView.OnItemClickListener
{
  final ListView01Activity activity;
  
  SettingsItemClickListener(ListView01Activity paramListView01Activity)
  {
    this.activity = paramListView01Activity;
  }
  
  @Override
  public final void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    switch (paramInt)
    {
    default: 
      return;
    case 0: 
    {
      CheckBox localCheckBox = (CheckBox)paramView.findViewById(R.id.oneCheckBox);
      // The state before the tap decides the branch: unchecked turns the lock on, checked asks to
      // turn it off.
      boolean wasChecked = localCheckBox.isChecked();
      boolean filesReadable;
      // Both saved files must be readable before the lock can be switched on
      try
      {
        this.activity.keyInputStream = this.activity.openFileInput(this.activity.keysFileName);
        // Constructing an ObjectInputStream reads the stream header, so an empty file fails here
        // with an EOFException, which the IOException branch catches.
        this.activity.objectInput = new ObjectInputStream(this.activity.keyInputStream);
        this.activity.objectInput.close();
        this.activity.keyInputStream.close();
        this.activity.keyInputStream = this.activity.openFileInput(this.activity.imageFileName);
        this.activity.objectInput = new ObjectInputStream(this.activity.keyInputStream);
        this.activity.objectInput.close();
        this.activity.keyInputStream.close();
        filesReadable = true;
      }
      catch (StreamCorruptedException localStreamCorruptedException)
      {
        localStreamCorruptedException.printStackTrace();
        filesReadable = false;
      }
      catch (OptionalDataException localOptionalDataException)
      {
        localOptionalDataException.printStackTrace();
        filesReadable = false;
      }
      catch (FileNotFoundException localFileNotFoundException)
      {
        localFileNotFoundException.printStackTrace();
        filesReadable = false;
      }
      catch (IOException localIOException)
      {
        localIOException.printStackTrace();
        filesReadable = false;
      }
      if (filesReadable)
      {
        if (!wasChecked)
        {
          // Turning the lock on needs no confirmation; the box, the service and the saved state
          // are all set to running.
          localCheckBox.setChecked(true);
          Intent localIntent = new Intent(this.activity, LockService.class);
          this.activity.startService(localIntent);
          ThemeImageUtils.saveRunningState(this.activity, true);
          return;
        }
        // The yes button hands the checkbox and its earlier state to StopServiceClickListener; the
        // no button has no listener and only closes the dialog.
        new AlertDialog.Builder(this.activity).setTitle(this.activity.getResources().getString(R.string.prompt)).setMessage(this.activity.getResources().getString(R.string.is_close_charm_lock)).setPositiveButton(this.activity.getResources().getString(R.string.yes), new StopServiceClickListener(this, localCheckBox, wasChecked)).setNeutralButton(this.activity.getResources().getString(R.string.no), null).create().show();
        return;
      }
      // Without both files the box stays as it was, and the user is asked to set a password.
      ThemeImageUtils.showToast(this.activity.getApplicationContext(), this.activity.getResources().getString(R.string.pleaseSetPassword)).show();
      return;
    }
    case 1: 
    {
      Intent localIntent1 = new Intent();
      localIntent1.setAction("com.kg.exit.broadcast.featureSetActivity");
      // The exit broadcast is sent before the welcome screen starts.
      this.activity.sendBroadcast(localIntent1);
      Intent localIntent2 = new Intent(this.activity, AdvancedSettingsWelcomeActivity.class);
      this.activity.startActivity(localIntent2);
      return;
    }
    case 2: 
    {
      Intent localIntent = new Intent(this.activity, AdvancedSettingsListActivity.class);
      this.activity.startActivity(localIntent);
      return;
    }
    }
  }
}
