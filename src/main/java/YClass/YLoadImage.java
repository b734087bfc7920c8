/*
 * Loads an image from a URL through the default AWT toolkit and paints it at the canvas's top-left
 * corner, repainting whenever a new image is set.
 */
package YClass;

import java.awt.Canvas;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.net.URL;

// Компонент, который загружает картинку по URL и рисует её
public class YLoadImage extends Canvas {

	private Image image;

	public YLoadImage(URL url){
		image=Toolkit.getDefaultToolkit().getImage(url);
	}

	public Image getImage(){
		return image;
	}
	public void setImage(Image image){
		this.image=image;
		repaint();
	}

	public void paint(Graphics g){
		// Passing this as the image observer lets AWT repaint the canvas as an asynchronously
		// loading image arrives.
		if(image!=null) g.drawImage(image,0,0,this);
	}
}
