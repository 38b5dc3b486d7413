/*
 * Stand-in for the PDFView of the joanzapata PDF viewer library. No PDF renderer is rebuilt: the
 * view takes a file through fromFile(...)...load() and shows the file's name.
 */
package com.joanzapata.pdfview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.io.File;

public class PDFView extends TextView {

	private File file;

	public PDFView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public Configurator fromFile(File file) {
		return new Configurator(file);
	}

	/** The file shown by the last load(), or null. */
	public File getFile() {
		return file;
	}

	/** Collects the display options; without a renderer only the file is used. */
	public class Configurator {

		private final File source;

		private Configurator(File source) {
			this.source = source;
		}

		public Configurator defaultPage(int page) {
			return this;
		}

		public Configurator showMinimap(boolean show) {
			return this;
		}

		public Configurator enableSwipe(boolean enable) {
			return this;
		}

		public void load() {
			file = source;
			setText(source.getName());
		}
	}
}
