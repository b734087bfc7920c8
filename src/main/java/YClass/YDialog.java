package YClass;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Non-message dialogs are returned empty for the caller to fill and show.
 */
public class YDialog extends Dialog {

	/**<p>конструктор вызывамый от Frame, без сообщение
	 *</p>
	 */
	public YDialog(Frame parentFrame) {
		this(parentFrame,"","",true);
	}
	/**<p>конструктор вызывамый от Frame
	 *</p>
	 *<p>@param title - заголовок диалогового окна
	 *</p>
	 */
	public YDialog(Frame parentFrame, String title) {
		this(parentFrame, title,"",true);
	}
	/**<p>конструктор вызывамый от Frame
	 *</p>
	 *<p>@param title - заголовок диалогового окна
	 *</p>
	 *<p>@param message - сообщение, если длинна сообщения равна нулю, то без сообщения
	 *</p>
	 *<p>@param bmod - модальность диалогового окна
	 *</p>
	 */
	public YDialog(Frame parentFrame, String title,String message,boolean bmod){
		// With an empty message no OK button or label is added, and the dialog is sized 270x170. A
		// message dialog is sized 350x100.
		super(parentFrame,title,bmod);
		
		setTitle(title);
		setLayout(new BorderLayout());

		setBackground(SystemColor.control);

		setModal(bmod);
		// The window close box always disposes the dialog.
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e){
				dispose();
			}
		});
		if (message.length()>0) {
			Component okButton		= new Button ( "OK" );
			okButton. addMouseListener(new MouseAdapter(){
				public void mouseClicked(MouseEvent e){
					dispose();
				}
			});
			Container 	pn1	=new Panel();
			Label 	labelTitle=new Label(message,
			Label.CENTER);
			add(labelTitle,BorderLayout.CENTER);
			add(pn1,BorderLayout.SOUTH);
			pn1.add   (okButton);
		}
		if (message.length()==0)
			setSize(270,170);
		else  
			setSize(350,100);
		// The size must be set before this, because centring uses getSize(). For example, a
		// 1920x1080 screen and a 350x100 dialog give a location of (785, 490).
		Dimension d=Toolkit.getDefaultToolkit().getScreenSize();
		setLocation((d.width-getSize().width)/2,
		(d.height-getSize().height)/2);
	}
}
