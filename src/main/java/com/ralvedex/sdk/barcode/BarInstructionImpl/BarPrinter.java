/*
 * Holds the six label-command interfaces of one printer command language, assembled by the nested
 * BarPrinterBuilder. The builder first takes a DeviceConnect and then an InstructionType.
 * buildInstruction creates a single command object for that language, bound to the connection, and
 * builds all six inner implementations from it, so they share that object. getBarPrinter checks
 * that both inputs were supplied and returns the builder's one BarPrinter instance.
 */
package com.ralvedex.sdk.barcode.BarInstructionImpl;

import com.ralvedex.sdk.barcode.IBarInstruction.ILabelConfig;
import com.ralvedex.sdk.barcode.IBarInstruction.ILabelControl;
import com.ralvedex.sdk.barcode.IBarInstruction.ILabelEdit;
import com.ralvedex.sdk.barcode.IBarInstruction.ILabelFormat;
import com.ralvedex.sdk.barcode.IBarInstruction.ILabelImageAndFont;
import com.ralvedex.sdk.barcode.IBarInstruction.ILabelQuery;
import com.ralvedex.sdk.barcode.enumeration.InstructionType;
import com.ralvedex.sdk.connect.IConnect.DeviceConnect;

public class BarPrinter {
	private ILabelConfig mLabelConfig = null;
	private ILabelControl mLabelControl = null;
	private ILabelEdit mLabelEdit = null;
	private ILabelFormat mLabelFormat = null;
	private ILabelImageAndFont mLabelImageAndFont = null;
	private ILabelQuery mLabelQuery = null;
	
	/**
	 * Call buildDeviceConnenct before buildInstruction, because the connection is read when the
	 * command object is built and setting it later does not reach the implementations.
	 */
	public static class BarPrinterBuilder {
		private DeviceConnect mConnect = null;
		private InstructionType mInstruction = null;
		/**
		 * Created together with the builder; each buildInstruction call overwrites the interfaces
		 * of this same instance, and getBarPrinter returns it every time.
		 */
		private BarPrinter mBarPrinter = new BarPrinter();
		
		public void buildDeviceConnenct(DeviceConnect connect) {
			this.mConnect = connect;
		}
		
		public void buildInstruction(InstructionType instruction) {
			this.mInstruction = instruction;
			ILabelConfig mLabelConfig = null;
			ILabelControl mLabelControl = null;
			ILabelEdit mLabelEdit = null;
			ILabelFormat mLabelFormat = null;
			ILabelImageAndFont mLabelImageAndFont = null;
			ILabelQuery mLabelQuery = null;
			// A null instruction makes this enum switch throw NullPointerException.
			switch (instruction) {
			case BPLZ:
				// The builder receives whatever mConnect holds at this moment, which is null if no
				// connection was set yet.
				CommondMethedBPLZ mCommondMethedBPLZ = CommondMethedBPLZ.builder(mConnect);
				mLabelConfig = mCommondMethedBPLZ.new LabelConfigBPLZ();
				mLabelControl = mCommondMethedBPLZ.new LabelControlBPLZ();
				mLabelEdit = mCommondMethedBPLZ.new LabelEditBPLZ();
				mLabelFormat = mCommondMethedBPLZ.new LabelFormatBPLZ();
				mLabelImageAndFont = mCommondMethedBPLZ.new LabelImageAndFontBPLZ();
				mLabelQuery = mCommondMethedBPLZ.new LabelQueryBPLZ();
				break;
			case BPLE:
				CommondMethedBPLE mCommondMethedBPLE = CommondMethedBPLE.builder(mConnect);
				mLabelConfig = mCommondMethedBPLE.new LabelConfigBPLE();
				mLabelControl = mCommondMethedBPLE.new LabelControlBPLE();
				mLabelEdit = mCommondMethedBPLE.new LabelEditBPLE();
				mLabelFormat = mCommondMethedBPLE.new LabelFormatBPLE();
				mLabelImageAndFont = mCommondMethedBPLE.new LabelImageAndFontBPLE();
				mLabelQuery = mCommondMethedBPLE.new LabelQueryBPLE();
				break;
			case BPLT:
				CommondMethedBPLT mCommondMethedBPLT = CommondMethedBPLT.builder(mConnect);
				mLabelConfig = mCommondMethedBPLT.new LabelConfigBPLT();
				mLabelControl = mCommondMethedBPLT.new LabelControlBPLT();
				mLabelEdit = mCommondMethedBPLT.new LabelEditBPLT();
				mLabelFormat = mCommondMethedBPLT.new LabelFormatBPLT();
				mLabelImageAndFont = mCommondMethedBPLT.new LabelImageAndFontBPLT();
				mLabelQuery = mCommondMethedBPLT.new LabelQueryBPLT();
				break;
			case BPLC:
				CommondMethedBPLC methedBPLC = CommondMethedBPLC.builder(mConnect);
				mLabelConfig = methedBPLC.new LabelConfigBPLC();
				mLabelControl = methedBPLC.new LabelContolBPLC();
				mLabelEdit = methedBPLC.new LabelEditBPLC();
				mLabelFormat = methedBPLC.new LabelFormatBPLC();
				mLabelImageAndFont = methedBPLC.new LabelImageAndFontBPLC();
				mLabelQuery = methedBPLC.new LabelQueryBPLC();
				break;
			case BPLA:
				CommandMethodBPLA bplaMethedBPLA = CommandMethodBPLA.builder(mConnect);
				mLabelConfig = bplaMethedBPLA.new LabelConfigBPLA();
				mLabelControl = bplaMethedBPLA.new LabelControlBPLA();
				mLabelEdit = bplaMethedBPLA.new LabelEditBPLA();
				mLabelFormat = bplaMethedBPLA.new LabelFormatBPLA();
				mLabelImageAndFont = bplaMethedBPLA.new LabelImageAndFontBPLA();
				mLabelQuery = bplaMethedBPLA.new LabelQueryBPLA();
				break;
			// Leaves all six interfaces null, and getBarPrinter still succeeds because
			// mInstruction is non-null, so the accessors then return null.
			default:
				break;
			}
			
			// Assigned after the switch so that every case, including default, replaces all six
			// interfaces together.
			mBarPrinter.setLabelConfig(mLabelConfig);
			mBarPrinter.setLabelControl(mLabelControl);
			mBarPrinter.setLabelEdit(mLabelEdit);
			mBarPrinter.setLabelFormat(mLabelFormat);
			mBarPrinter.setLabelImageAndFont(mLabelImageAndFont);
			mBarPrinter.setLabelQuery(mLabelQuery);
		}
		
		public BarPrinter getBarPrinter() {
			// Checks only that both inputs were supplied, not the order in which they were set.
			if (mConnect == null) {
				throw new IllegalArgumentException();
			} else if (mInstruction == null) {
				throw new IllegalArgumentException();
			}
			return mBarPrinter;
		}
	}
	
	/**
	 * Private, so instances come only through BarPrinterBuilder.
	 */
	private BarPrinter() {
		
	}
	
	@Override
	public void finalize() {
		
	}

	public ILabelConfig labelConfig() {
		return mLabelConfig;
	}

	public ILabelControl labelControl() {
		return mLabelControl;
	}

	public ILabelEdit labelEdit() {
		return mLabelEdit;
	}

	public ILabelFormat labelFormat() {
		return mLabelFormat;
	}

	public ILabelImageAndFont labelImageAndFont() {
		return mLabelImageAndFont;
	}

	public ILabelQuery labelQuery() {
		return mLabelQuery;
	}

	/**
	 * Like the other public setters, this replaces a single interface on a built printer without a
	 * null check.
	 */
	public void setLabelConfig(ILabelConfig labelConfig) {
		this.mLabelConfig = labelConfig;
	}

	public void setLabelControl(ILabelControl labelControl) {
		this.mLabelControl = labelControl;
	}

	public void setLabelEdit(ILabelEdit labelEdit) {
		this.mLabelEdit = labelEdit;
	}

	public void setLabelFormat(ILabelFormat labelFormat) {
		this.mLabelFormat = labelFormat;
	}

	public void setLabelImageAndFont(ILabelImageAndFont labelImageAndFont) {
		this.mLabelImageAndFont = labelImageAndFont;
	}

	public void setLabelQuery(ILabelQuery labelQuery) {
		this.mLabelQuery = labelQuery;
	}
}
