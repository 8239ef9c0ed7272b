/*
 * Swing front end that converts chosen PDF files, or the PDFs directly inside chosen folders, into
 * .txt files in an output folder using PDFStructuredTextExtractor. The single MainWindow, the
 * input list model and the output folder are static and shared by the event dispatch thread and a
 * worker thread. main calls start to build the form. The Start button swaps in a progress bar with
 * progressInit and launches a thread running process. process converts each file, posts progress
 * through setProgress, and finally rebuilds the form with start and reports completion. Parse
 * errors go through showError, which blocks the worker until the dialog is closed.
 */
package de.gartalor.scie.pdf.gui;

import de.gartalor.scie.pdf.PDFStructuredTextExtractor;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.HeadlessException;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.concurrent.locks.ReentrantLock;

import javax.swing.DefaultListModel;
import javax.swing.DefaultListSelectionModel;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

public class App {
	private static final String TITLE = "SCIE PDF Text Extractor";
	private static final String VERSION = "1.0.1";

	/**
	 * Created during class initialization, so it exists before main runs; listeners and the worker
	 * thread all reach the window through this field.
	 */
	private static final MainWindow MAINWINDOW = new MainWindow();
	/**
	 * Backs the JList built in start and is read by process on the worker thread. Nothing here
	 * removes entries, so selections accumulate across runs.
	 */
	private static DefaultListModel<File> input = new DefaultListModel<>();
	/**
	 * Defaults to the working directory until the output button replaces it.
	 */
	private static File output = new File(".");

	public static void main(String[] args) {
		MAINWINDOW.start();
	}

	/**
	 * The HashSet drops a file that was picked twice. Folders are expanded only one level;
	 * subfolders inside them are not searched.
	 */
	private static void process() {
		HashSet<File> actualFiles = new HashSet<>();
		//resolve directories in input
		Enumeration<File> files = input.elements();
		while (files.hasMoreElements()) {
			File file = files.nextElement();
			if (file.isDirectory()) {
				//add childs in directories
				for (File childFile : file.listFiles()) {
					// The match is case-sensitive, so a child named "A.PDF" is skipped.
					if (childFile.getName().endsWith(".pdf")) {
						actualFiles.add(childFile);
					}
				}
			} else {
				//add file itself
				actualFiles.add(file);
			}
		}

		// Floats avoid integer division. With 3 files, the first step gives 1/3*100 = 33.33, shown
		// as 33. With no files the loop never divides, and the finished dialog still appears.
		float counter = 0;
		float total = actualFiles.size();
		for (File file : actualFiles) {
			processPDFFile(file);

			counter++;
			float percent = (counter / total) * 100;
			// Swing components are only touched on the event dispatch thread.
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					MAINWINDOW.setProgress((int) percent);
				}
			});
		}

		// Queued after every progress update, so the form is rebuilt and the dialog shown only
		// once all of them have run.
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				MAINWINDOW.start();
				JOptionPane.showMessageDialog(MAINWINDOW,
						"Conversion finished!",
						"Finished!",
						JOptionPane.INFORMATION_MESSAGE);
			}
		});

	}

	/**
	 * The output name replaces a trailing ".pdf" with ".txt", so "paper.pdf" becomes "paper.txt"
	 * in the output folder. An IOException is reported and process continues with the next file.
	 * The local input shadows the static list model.
	 */
	private static void processPDFFile(File file) {
		try {
			FileInputStream input = new FileInputStream(file);
			String docText = PDFStructuredTextExtractor.importAsString(input);
			String outFileName = file.getName().replaceAll("\\.pdf$", ".txt");
			File outFile = new File(output, outFileName);
			outFile.delete();
			// try-with-resources flushes and closes the writer; FileWriter encodes with the
			// platform default charset.
			try (BufferedWriter out = new BufferedWriter(new FileWriter(outFile))) {
				out.write(docText);
			}
			input.close();
		} catch (IOException ex) {
			MAINWINDOW.showError("Error during parsing of " + file.getAbsolutePath() + ":\n" + ex.getMessage());
		}
	}

	private static class MainWindow extends JFrame {

		/**
		 * Kept as a field rather than rebuilt in start, so the chosen output path stays displayed
		 * after each run rebuilds the form.
		 */
		private final JLabel outputLabel = new JLabel(new File(".").getAbsolutePath());

		public MainWindow() throws HeadlessException {
			super(TITLE + " Version " + VERSION);

			this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

		}

		/**
		 * Clears and rebuilds the entire content pane with fresh buttons and listeners. It runs at
		 * launch and again after each conversion.
		 */
		public void start() {
			Container pane = this.getContentPane();
			pane.removeAll();
			pane.setPreferredSize(new Dimension(800, 400));

			pane.setLayout(new GridBagLayout());
			GridBagConstraints c = new GridBagConstraints();

			// Two grid columns: titles sit in column 0 and buttons in column 1, while the list,
			// output path and Start button span both.
			c.insets = new Insets(2, 15, 2, 15);
			c.fill = GridBagConstraints.HORIZONTAL;

			//add title
			c.weightx = 0.5;
			c.weighty = 0.1;
			JLabel inputLabel = new JLabel("Input Files: ");
			pane.add(inputLabel, c);

			//add input button
			c.gridx = 1;
			JButton inputButton = new JButton("Select");
			pane.add(inputButton, c);
			inputButton.addActionListener(new ActionListener() {

				@Override
				public void actionPerformed(ActionEvent e) {
					JFileChooser chooser = new JFileChooser(".");
					chooser.setMultiSelectionEnabled(true);
					chooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
					int returnVal = chooser.showOpenDialog(MAINWINDOW);
					if (returnVal == JFileChooser.APPROVE_OPTION) {
						File[] files = chooser.getSelectedFiles();
						boolean valid = true;
						for (File file : files) {
							// Valid entries are still added even when others are rejected; a
							// single error dialog covers all rejected entries.
							if (file.isDirectory() || file.getName().endsWith(".pdf")) {
								input.addElement(file);
							} else {
								valid = false;
							}
						}
						if (!valid) {
							JOptionPane.showMessageDialog(MAINWINDOW,
									"Please select PDF files or folders containing PDF files.",
									"Error",
									JOptionPane.ERROR_MESSAGE);
						}
					}
				}
			});

			//add input list
			c.gridx = 0;
			c.gridy = 1;
			c.weightx = 1;
			c.weighty = 0.6;
			c.gridwidth = 2;
			// Sharing the static model makes files added by the chooser appear in the list at
			// once.
			JList<File> inputListView = new JList<>(input);
			JScrollPane scrollPane = new JScrollPane(inputListView);
			inputListView.setOpaque(false);
			// Makes the list display-only by overriding how clicks change the selection.
			inputListView.setSelectionModel(new DisablingListSelectionModel());
			pane.add(scrollPane, c);

			//add output title
			c.gridx = 0;
			c.gridy = 2;
			c.gridwidth = 1;
			c.weightx = 0.5;
			c.weighty = 0.1;
			JLabel outputTitleLabel = new JLabel("Output Folder: ");
			pane.add(outputTitleLabel, c);

			//add output button
			c.gridx = 1;
			JButton outputButton = new JButton("Select");
			pane.add(outputButton, c);
			outputButton.addActionListener(new ActionListener() {

				@Override
				public void actionPerformed(ActionEvent e) {
					JFileChooser chooser = new JFileChooser(".");
					chooser.setMultiSelectionEnabled(false);
					chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
					int returnVal = chooser.showSaveDialog(MAINWINDOW);
					if (returnVal == JFileChooser.APPROVE_OPTION) {
						// Read by processPDFFile, so the change applies to the next run.
						output = chooser.getSelectedFile();
						MainWindow.this.outputLabel.setText(output.getAbsolutePath());
						MAINWINDOW.repaint();
					}
				}
			});

			//add output label
			c.gridx = 0;
			c.gridy = 3;
			c.gridwidth = 2;
			c.weightx = 1;
			pane.add(outputLabel, c);

			//add start button
			c.gridx = 0;
			c.gridy = 4;
			c.gridwidth = 2;
			c.weightx = 1;
			c.fill = GridBagConstraints.CENTER;
			JButton startButton = new JButton("Start");
			pane.add(startButton, c);
			startButton.addActionListener(new ActionListener() {

				@Override
				public void actionPerformed(ActionEvent e) {
					progressInit();
					try {
						Thread.sleep(1500);
					} catch (InterruptedException ex) {
						throw new RuntimeException(ex);
					}
					Runnable procRunnable = new Runnable() {
						@Override
						public void run() {
							process();
						}
					};
					// Processing runs off the event dispatch thread so that thread is free to
					// apply the invokeLater progress updates.
					Thread procThread = new Thread(procRunnable);
					procThread.start();
				}
			});

			//resize
			this.pack();
			this.setVisible(true);
		}

		/**
		 * Range 0 to 100 matches the percent values computed in process.
		 */
		private final JProgressBar progBar = new JProgressBar(0, 100);

		/**
		 * Replaces the form with only the centered progress bar and resets its text to 0 %.
		 */
		public void progressInit() {
			Container pane = this.getContentPane();
			pane.removeAll();
			pane.setPreferredSize(new Dimension(800, 400));

			pane.setLayout(new GridBagLayout());
			GridBagConstraints c = new GridBagConstraints();
			c.weightx = 1;
			c.weighty = 1;
			c.anchor = GridBagConstraints.CENTER;

			pane.add(progBar, c);
			progBar.setString("Progress: 0 %");
			progBar.setStringPainted(true);
			this.setContentPane(pane);
			this.repaint();
			this.pack();
			this.setVisible(true);
		}
		private final ReentrantLock progLock = new ReentrantLock();

		/**
		 * The lock serializes updates to the bar; the cast truncates, so 66.7 shows as 66.
		 */
		public void setProgress(float percent) {
			this.progLock.lock();
			try {
				int newVal = (int) percent;
				this.progBar.setValue(newVal);
				this.progBar.setString("Progress: " + newVal + " %");
			} finally {
				this.progLock.unlock();
			}
		}

		/**
		 * Called from the conversion thread; shows the dialog on the event dispatch thread and
		 * waits until it is closed.
		 */
		public void showError(String text) {
			// A wrapped exception escapes the worker's run method and ends that thread, so
			// remaining files are skipped and no finished dialog appears.
			try {
				SwingUtilities.invokeAndWait(new Runnable() {
					@Override
					public void run() {
						JOptionPane.showMessageDialog(App.MAINWINDOW,
								text,
								"Error",
								JOptionPane.ERROR_MESSAGE);
					}
				});
			} catch (InterruptedException | InvocationTargetException ex) {
				throw new RuntimeException(ex);
			}
		}
	}

	/**
	 * Selection model for the input list: every requested interval is discarded and -1, -1 is
	 * passed to the superclass instead.
	 */
	private static class DisablingListSelectionModel extends DefaultListSelectionModel {

		@Override
		public void setSelectionInterval(int index0, int index1) {
			super.setSelectionInterval(-1, -1);
		}
	}
}
