/*
 * Serves as one network response callback shared by several screens, with the integer mode
 * choosing which screen a result belongs to and how target, arg1 and arg2 are cast. Mode 0 appends
 * searched employees to a ChemicalSearchPage, and mode 1 filters process types into a
 * ClientPickerDialog. Modes 2 and 3 open a manual craft input dialog on a scan page, and any other
 * mode fills the right-hand list of a HomeSumInfoPage. The constructor and arguments used must
 * match the mode, because each branch casts the stored objects to the types that mode expects.
 */
package com.ixbezo.washsystem.ui;

import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.ChemicalTaskNo;
import com.ixbezo.washsystem.entity.ProcessTypeEntity;
import com.ixbezo.washsystem.entity.ResultEntity;
import com.ixbezo.washsystem.entity.SearchEmpEntityResult;
import com.ixbezo.washsystem.entity.SearchEmployeeEntity;
import com.ixbezo.washsystem.entity.TaskEntity;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.base.NewBaseSimpleListResult;
import com.ixbezo.washsystem.entity.home.DepartOverListItem;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.ui.chooseclient.ClientPickerDialog;
import com.ixbezo.washsystem.ui.fragment.scantosubmit.ScanToSumbitPageInPublicSubmit;
import com.ixbezo.washsystem.ui.guntestt.ReloadAfterSuccessCallback;
import com.ixbezo.washsystem.ui.guntestt.ScannerPage;
import com.ixbezo.washsystem.ui.homesub.HomeSumInfoPage;

import callback.ResponseCallback;
import app.crypto.CipherUtil;
import app.util2.StringUtils;
import app.util3.LogHelper;
import app.util3.UserSession;
import com.quatatia.datastructure.TablizedArrayMap;
import com.quatatia.datastructure.RanArrayMap;
import util.task.CallbackAdapter;
import app.error.ViewHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public final class ClientLoadTask extends ResponseCallback {
      /**
       * Selects the branch in onError and onSuccess; values 0 to 3 have their own cases, and any
       * other value goes to the default branch of onSuccess.
       */
      public final int mode;
      /**
       * The screen or dialog that receives the result; its real type depends on mode.
       */
      public final Object target;
      /**
       * Type depends on mode: a TextView in mode 0, the type value to match in mode 1, a
       * TaskEntity in mode 3, and a TablizedArrayMap of parameters in the default branch.
       */
      public final Object arg1;
      /**
       * Type depends on mode: the ChemicalTaskNo in mode 0, a Runnable in mode 1, an ArrayList for
       * the input dialog in modes 2 and 3, and the methods string in the default branch.
       */
      public final Object arg2;
      
      @Override
      public void onError(Exception error) {
            // Errors are shown only in modes 1 and 3. Mode 1 shows a long toast with the localized
            // message; mode 3 shows the exception text on the ScannerPage and logs a warning.
            // Other modes ignore the error.
            switch(this.mode) {
                case 0:
                     break;
                case 1:
                    Toast.makeText(((ClientPickerDialog) this.target).getContext(), error.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                    break;
                case 2:
                    return;
                case 3:
                    ((ScannerPage) this.target).showMessage(error.toString());
                    LogHelper.logWarn(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}));
                default:
            }
        }
      
      @Override
      public void onSuccess(Object task) {
          // Each branch casts task to the response type that mode's request was built for.
          switch (this.mode) {
                case 0: {
                      final SearchEmpEntityResult searchEmpEntityResult = (SearchEmpEntityResult)task;
                      // On success the new employees are appended to the page's existing list
                      // rather than replacing it, and fillEmployees redraws with the stored
                      // TextView and task. Otherwise the server's message is shown.
                      if (searchEmpEntityResult.result.isSuccess()) {
                          final List<SearchEmployeeEntity> newEmployees = searchEmpEntityResult.data.WorkEmployee;
                          ((ChemicalSearchPage)this.target).employees.addAll(newEmployees);
                          ((ChemicalSearchPage)this.target).fillEmployees((TextView)this.arg1, (ChemicalTaskNo)this.arg2);
                      }
                      else {
                          ((ChemicalSearchPage)this.target).showMessage(searchEmpEntityResult.result.message);
                      }
                } break;
          case 1:
            {
              final NewBaseSimpleListResult result = (NewBaseSimpleListResult)task;
          // A status of 1 counts as success here; any other status falls to the message branch
          // below.
          if (result.result.status == 1) {
            // Matching entries are appended to typeList. After the loop, the Runnable from arg2
            // runs and only then is the adapter notified, so the Runnable runs against the already
            // filtered list.
            for (final Object element : result.data) {
              final ProcessTypeEntity temp = (ProcessTypeEntity) element;
              // TextUtils.equals treats two nulls as equal, so a null arg1 keeps the entries whose
              // typeValue is null.
              if (TextUtils.equals(temp.typeValue, (String)this.arg1)) {
                ((ClientPickerDialog) this.target).typeList.add(temp);
              }
            }
            ((Runnable) this.arg2).run();
            ((ClientPickerDialog) this.target).adapter.notifyDataSetChanged();
          }
          else {
            final String message = result.result.message;
            // A toast needs a context, so when the dialog has no activity the server message is
            // dropped.
            if (((ClientPickerDialog) this.target).getActivity() != null) {
              Toast.makeText(((ClientPickerDialog) this.target).getActivity(), message, Toast.LENGTH_SHORT).show();
            }
          }
        } break;
                // The task is a list of models, handed with the page's handler and the ArrayList
                // from arg2 to the shared manual input dialog on a ScanToSumbitPageInPublicSubmit.
                case 2: {
                      final List models = (List)task;
                      final String s = CipherUtil.decodeXorUtf8(new byte[]{});
                      final ScanToSumbitPageInPublicSubmit target = (ScanToSumbitPageInPublicSubmit)this.target;
                      // The CallbackAdapter built here with code 7 is refreshed when the dialog
                      // reports success; the fail callback does nothing.
                      final CallbackAdapter done = new CallbackAdapter(this, 7);
                      UICommonLogic.showCraftManualInputDialogFromPieceAvgWithSameQuantityListInScanToSubmitPage(s, target, ScanToSumbitPageInPublicSubmit.getHandler(target), models, new UIInteractCallback() {
                          @Override
                          public void success() {
                              done.refresh();
                          }

                          @Override
                          public void fail() {
                          }
                      }, (ArrayList)this.arg2);
                } break;
                // Same dialog as mode 2 but on a ScannerPage; success goes to a
                // ReloadAfterSuccessCallback built from the page and the TaskEntity in arg1.
                case 3: {
                      final List models = (List)task;
                      final String s = CipherUtil.decodeXorUtf8(new byte[]{});
                      final ScannerPage target = (ScannerPage)this.target;
                      UICommonLogic.showCraftManualInputDialogFromPieceAvgWithSameQuantityListInScanToSubmitPage(s, target, ScannerPage.getPageHandler(target), models, new ReloadAfterSuccessCallback(target, (TaskEntity) this.arg1), (ArrayList)this.arg2);
                } break;
                default: {
                      // The default branch expects a BaseObjectDataResult whose data is a list of
                      // DepartOverListItem.
                      final BaseObjectDataResult baseObjectDataResult = (BaseObjectDataResult)task;
                      final ResultEntity result2 = baseObjectDataResult.result;
                      if (result2.isSuccess()) {
                          final ArrayList<DepartOverListItem> data = (ArrayList<DepartOverListItem>) baseObjectDataResult.data;
                          // When isListEmpty reports no rows, the no-data message is shown and the
                          // right-hand adapter keeps whatever rows it had.
                          if (!StringUtils.isListEmpty(data)) {
                              // A new list copy is built. It is stored in arg1's map under a
                              // decoded key and later set as the adapter's data, so both hold the
                              // same list.
                              final ArrayList submitTemplateModels = new ArrayList<>();
                              submitTemplateModels.addAll(data);
                              final String s = CipherUtil.decodeXorUtf8(new byte[]{});
                              final TablizedArrayMap ii = (TablizedArrayMap)this.arg1;
                              ii.put(s, submitTemplateModels);
                              // Each item gets the methods string from arg2 and a fresh params
                              // map, replacing any params it already had.
                              for (final DepartOverListItem departOverListItem : data) {
                                  departOverListItem.methods = (String) this.arg2;
                                  departOverListItem.params = new RanArrayMap<>();
                                  // The count read from arg1's map says how many indexed pairs to
                                  // copy; a count of 0 skips the loop.
                                  final int count = ii.getIntValue(CipherUtil.decodeXorUtf8(new byte[]{}));
                                  if (count != 0) {
                                      for (int n = 0; n< count; ++n) {
                                          // For each index n, two values are read with n appended
                                          // to decoded key prefixes and passed to put as s3 then
                                          // s2. For example, a count of 2 reads indices 0 and 1
                                          // and adds two entries.
                                          final String s2 = (String) ii.getValue(CipherUtil.decodeXorUtf8(new byte[]{}) + n);
                                          final String s3 = (String) ii.getValue(CipherUtil.decodeXorUtf8(new byte[]{}) + n);
                                          ((RanArrayMap) departOverListItem.params).put(s3, s2);
                                      }
                                  }
                                  // After the indexed pairs, three fixed entries are added: two
                                  // decoded strings, the item's cid paired with a decoded string,
                                  // and one built from the current user's craft code.
                                  final RanArrayMap<String, String> mMap = departOverListItem.params;
                                  final String t = CipherUtil.decodeXorUtf8(new byte[]{});
                                  final String s4 = CipherUtil.decodeXorUtf8(new byte[]{});
                                  ((RanArrayMap) mMap).put(s4, t);
                                  final RanArrayMap<String, String> mMap2 = departOverListItem.params;
                                  final String s5 = CipherUtil.decodeXorUtf8(new byte[]{});
                                  final String cId = departOverListItem.cid;
                                  ((RanArrayMap) mMap2).put(cId, s5);
                                  final UserEntity currentUser = UserSession.getCurrentUser();
                                  final RanArrayMap<String, String> indexedMultiMap = departOverListItem.params;
                                  final String s6 = CipherUtil.decodeXorUtf8(new byte[]{});
                                  String appendIntAndString;
                                  // Without a current user, the craft-code entry uses an empty
                                  // string in place of the code.
                                  if (currentUser == null) {
                                      appendIntAndString = "";
                                  }
                                  else {
                                      appendIntAndString = ViewHelper.appendIntAndString(new StringBuilder(), "", currentUser.craftCode);
                                  }
                                  ((RanArrayMap) indexedMultiMap).put(appendIntAndString, s6);
                              }
                              ((HomeSumInfoPage)this.target).rightAdapter.setNewData(submitTemplateModels);
                              ((HomeSumInfoPage) this.target).rightAdapter.notifyDataSetChanged();
                          }
                          else {
                              ((HomeSumInfoPage)this.target).showMessage(R.string.no_data_available_title);
                          }
                      }
                      else {
                          // A failed result shows the server's message on the HomeSumInfoPage.
                          final String message2 = result2.message;
                          ((HomeSumInfoPage)this.target).showMessage(message2);
                      }
                }
            }
      }
      
      /**
       * Calls super without a response type, unlike the other two constructors, and keeps the
       * activity, TaskEntity and parameter list for the given mode.
       */
      public ClientLoadTask(BaseLoadingEnjectActivity activity, TaskEntity taskEntity, ArrayList params, int mode) {
          super();
          this.mode = mode;
          this.target = activity;
          this.arg1 = taskEntity;
          this.arg2 = params;
      }
      
      /**
       * Fixes mode 0 and has ResponseCallback parse into SearchEmpEntityResult, matching the cast
       * in the mode 0 branch.
       */
      public ClientLoadTask(ChemicalSearchPage chemicalSearchPage, TextView textView, ChemicalTaskNo task) {
          super(SearchEmpEntityResult.class);
          this.mode = 0;
          this.target = chemicalSearchPage;
          this.arg1 = textView;
          this.arg2 = task;
      }
      
      /**
       * General form: the caller supplies the response Type and must pick a mode whose casts fit
       * target, arg1 and arg2.
       */
      public ClientLoadTask(Object target, Type type, Object arg1, Object arg2, int mode) {
          super(type);
          this.mode = mode;
          this.target = target;
          this.arg1 = arg1;
          this.arg2 = arg2;
      }
      
      private final void onFailA(Exception error) {
      }
      
      private final void onFailB(Exception e) {
      }
      
      private final void onFailC(Exception e) {
      }
}
