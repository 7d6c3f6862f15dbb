import com.nokia.mid.sound.Sound;
import com.nokia.mid.sound.SoundListener;
import com.nokia.mid.ui.DirectUtils;
import com.nokia.mid.ui.FullCanvas;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class AirRaid extends MIDlet implements SoundListener
{
	Display display;
	GameCanvas canvas;
	Intro intro;
	Gameover gameover;
	FieldMover mover=new FieldMover(this);
        Timer timer=new Timer();
	public Image img1;
        public Image img2;
	public Image img3;
	public Image img4;
	public Image img5;
	public Image img6;
	public Image img7;
	public Image img8;
	public Image img9;
	public Image img10;
	public Image img11;
	public Image img12;
	public Image imgexp1;
	public Image imgexp2;
	public Image imgexp3;
	public Image imgintro;
	public Image imggameover;
	public Image imgjoy;
	int gameend;
	int game;
	int w;
	int h;
	int p1x;
	int p2x;
	int p3x;
	int p1y;
	int p2y;
	int p3y;
	int tx;
	int ty;
	int ux;
	int uy;
	int mx;
	/*bomb of plane 1*/
	int m1x;
	int m1y;
	/*bomb of plane 2*/
	int nx;
	int n1x;
	int n1y;
	/*bomb of plane 3*/
	int ox;
	int o1x;
	int o1y;
	int p1l;
	int p2l;
	int p3l;
	int score;
	int ufire;
	int mfire;
	int yes1;
	int yes2;
	int yes3;
	int done1;
	int done2;
	int done3;
	int blast;
	int hit;//plane whose bomb hit the tank
	int levels;
	int pran;
	int fired;
	int xdash=0;
	int no;
	int add;
	int p1v;
	int p2v=1;
	int vis;
	int page;
	int lives=5;
	int left=1;
	int right=1;
	int clock;
	private Random mRandom;
	public Image imgmenu;
	public Image imgblink;
	public Image pr2;
	public Image pr8;
	int topscore;
	int screen;
	int count;
	int introcnt;
	int j;
	int selectx;
	int selecty;
	int selectno;
	int up;
	int down;
	int fire;
	int sound=0;
	static final String DBNAME="Airraid76500";
	static final String DBNAME1="Noplanes11";
	public boolean highscorecheck=true;
	public boolean highscoretext=false;
	public boolean highscoreplane=false;
byte [] sound1Data = hexToBytes("024A3A5199A5C99404001B1CB334594A2CE5166E8A354519A000");
Sound sound1 = new Sound(sound1Data, 1);  
byte [] sound2Data = hexToBytes("024A3A69C1B185B99589B185CDD004000F24B36C59882CAB0000");
Sound sound2 = new Sound(sound2Data, 1); 
byte [] sound3Data = hexToBytes("024A3A5199A5C99404000F24B2B059B82CC30000");
Sound sound3 = new Sound(sound3Data, 1);


 public AirRaid()
 {
 intro=new Intro(this);
 canvas=new GameCanvas(this);
 display=Display.getDisplay(this);
 }

 public void End()
 {
 gameover=new Gameover(this);
 display.setCurrent(gameover);
 }


//converts a hex string into bytes
public static byte [] hexToBytes (String s) {
s.toUpperCase();
byte out[] = new byte[s.length()/2];
int j = 0;
for (int i =  s.length()/2; i > 0; i--) {
int char1 = (s.charAt(j) >= '0' && s.charAt(j) <= '9') ? s.charAt(j) - '0' : s.charAt(j) - 'A' + 10;
int char2 = (s.charAt(j+1) >= '0' && s.charAt(j+1) <= '9') ? s.charAt(j+1) - '0' : s.charAt(j+1) - 'A' + 10;
char1 *= 16;
char1 += char2;
out[j / 2] = (byte)char1;
j += 2;
}
return out;
}

public boolean HighScore(int hs) 
 {
        RecordStore dbdata= null;
byte[] data=new byte[1];
        try 
        {
            dbdata = RecordStore.openRecordStore(DBNAME, true);
            try
            {
            data = dbdata.getRecord(1);
            } catch (InvalidRecordIDException e)
            {
            data[0] = 0;
            }           
            dbdata.closeRecordStore();
            dbdata=null;

            // Deleting and recreating the store leaves exactly one record, so the new value is
            // always record 1 for HighScoreDisplayDB to read back.
            RecordStore.deleteRecordStore(DBNAME);
            dbdata = RecordStore.openRecordStore(DBNAME, true);
            data=new byte[1];
            // Kept as one signed byte. The game ends once score reaches 120 and a hit adds at most
            // 2, so score tops out at 121 and fits under 127.
            data[0]=(byte)hs;
            dbdata.addRecord(data,0,data.length);
            dbdata.closeRecordStore();
        } catch (RecordStoreException re) 
        {
        } 
return true;
}   


/**
 * Returns the raw stored score, or 0 when the store is new, has no record, or cannot be opened.
 * Callers multiply by 25 to show points.
 */
public byte HighScoreDisplayDB() 
{
        RecordStore dbdata= null;
        byte[] data=new byte[1];
        try 
        {
            dbdata =RecordStore.openRecordStore(DBNAME, true);
            try
            {
                data = dbdata.getRecord(1);
                dbdata.closeRecordStore();
                dbdata=null;
                return data[0];
            } catch (InvalidRecordIDException e)
            {
                data[0] = 0;
                dbdata.closeRecordStore();
                dbdata = null;
                
            }            
        }
        catch (RecordStoreException re) 
        {
            return 0;
        }
        return 0;
}


public boolean NoofPlanes(int planes) 
{
        RecordStore dbdata= null;
byte[] data=new byte[1];
        try 
        {
            dbdata = RecordStore.openRecordStore(DBNAME1, true);
            try
            {
            data = dbdata.getRecord(1);
            } catch (InvalidRecordIDException e)
            {
            data[0] = 0;
            }           
            dbdata.closeRecordStore();
            dbdata=null;

            RecordStore.deleteRecordStore(DBNAME1);
            dbdata = RecordStore.openRecordStore(DBNAME1, true);
            data=new byte[1];
            // Every kill adds 1 to fired and at least 1 to score, so fired never exceeds score and
            // also fits in the byte.
            data[0]=(byte)planes;
            dbdata.addRecord(data,0,data.length);
            dbdata.closeRecordStore();
        } catch (RecordStoreException re) 
        {
        } 
return true;
}   


public byte NoofPlaneDB() 
{
        RecordStore dbdata= null;
        byte[] data=new byte[1];
        try 
        {
            dbdata =RecordStore.openRecordStore(DBNAME1, true);
            try
            {
                data = dbdata.getRecord(1);
                dbdata.closeRecordStore();
                dbdata=null;
                return data[0];
            } catch (InvalidRecordIDException e)
            {
                data[0] = 0;
                dbdata.closeRecordStore();
                dbdata = null;
                
            }            
        }
        catch (RecordStoreException re) 
        {
            return 0;
        }
        return 0;
}


public class GameCanvas extends FullCanvas
{
AirRaid raid;
public GameCanvas(AirRaid r)
{
// These starting values must match the ones PlayAgain sets.
raid=r;

highscorecheck=true;
highscoretext=false;

/*Set the initial Postion of the game States*/
h=65;
w=96;
p1x=-40;
p1y=18;
p2x=-130;
p2y=23;
p3x=-180;
p3y=30;
tx=w/2 - 7;
ty=h - 6;
ux=-10;
uy=h-5;
m1x=-20;
m1y=20;
n1x=-20;
n1y=25;
o1x=-20;
o1y=32;
levels=1;
}

/**
 * All game logic runs here. Each repaint, one per 80 ms timer tick, moves everything by one step.
 */
public void paint(Graphics g)
{
game=1;
clock++;

g.drawImage(img10,0,12,20); //Sky Image
if(vis==0)
g.drawImage(img1,tx,ty,6);  //draw the tank
if(ufire==1)
{
uy-=5;
// The bullet climbs 5 px per frame from y 60 and is dropped when it reaches the 12 px status bar.
if(uy<=12)//bullet left the screen
{
uy=h-5;
ux=-10;
ufire=0;
}
else if(uy>=p1y-5&&uy<=p1y+8&&ux>=p1x&&ux<=p1x+13) //bullet hit plane 1
{
xdash=ux;
uy=h-5;
ux=-10;
ufire=0;
p1l=2;
if(levels==1)
{
score=score+1;//points depend on the level
fired++;
}
else if(levels>=2)
{
score=score+2;
fired++;
}
if(sound==0)
{
sound1.stop();
sound2.stop();
sound3.stop();
sound2.play(1);//hit sound
}
}
else if(uy>=p2y-5&&uy<=p2y+8&&ux>=p2x&&ux<=p2x+13) //plane 2 is hit
{
xdash=ux;
uy=h-5;
ux=-10;
ufire=0;
p2l=2;
if(levels==1)
{
score=score+2;
fired++;
}
else if(levels>=2)
{
score=score+2;
fired++;
}
if(sound==0)
{
sound1.stop();
sound2.stop();
sound3.stop();
sound2.play(1);
}
}
else if(uy>=p3y-5&&uy<=p3y+8&&ux>=p3x&&ux<=p3x+13) //plane 3 hit
{
xdash=ux;
uy=h-5;
ux=-10;
ufire=0;
p3l=2;
score=score+2;
fired++;
if(sound==0)
{
sound1.stop();
sound2.stop();
sound3.stop();
sound2.play(1);
}
}
g.drawImage(img8,ux,uy,6);
}
g.drawImage(img9,m1x,m1y,6); //bullets from aircraft
g.drawImage(img9,n1x,n1y,6); //bullets from aircraft
g.drawImage(img9,o1x,o1y,6); //bullets from aircraft

// The plane drops its bomb when its x is within 10 px left of the target mx. The bomb then falls
// straight down at x = mx.
if(yes1==1&&mx>p1x&&mx<p1x+10) //plane 1 is over its target and drops the bomb
done1=1;
if(done1==1)
{
m1x=mx;
if(levels==1)
m1y=m1y+4;
else if(levels>=2)
m1y=m1y+6;
// A bomb that hit the tank is held past the ground until its explosion ends, so the blast==3 step
// can reset it and no second reset happens.
if(m1y>=h&&(hit!=1||blast==0))//a bomb on the tank stays until its explosion ends
{
yes1=0;
done1=0;
m1y=20;
m1x=-20;
}
// The bomb hits when it is in the box ty..ty+10 by tx..tx+17. The blast==0 test lets only one bomb
// start an explosion at a time, and hit records which plane owns it.
if(m1y>=ty&&m1y<=ty+10&&m1x>=tx&&m1x<=tx+17&&blast==0) //bomb of plane 1 reached the tank
{
blast=1; //start the tank explosion
hit=1;
if(sound==0)
{
sound1.stop();
sound2.stop();
sound3.stop();
sound1.play(1);
}
}
// The explosion takes three painted frames: hide the tank and draw exp1, draw exp2 and show the
// tank again, then take a life and return the tank to the centre.
if(blast==1&&hit==1) //first explosion frame, tank hidden
{
vis=1;
g.drawImage(imgexp1,tx+7,ty+4,6);
blast=2;
}
else if(blast==2&&hit==1) //second explosion frame
{
g.drawImage(imgexp2,tx-5,ty-5,6);
vis=0;
blast=3;
}
else if(blast==3&&hit==1)
{
lives--;
yes1=0;
done1=0;
m1y=20;
m1x=-20;
blast=0;
tx=w/2 - 7;//resetting the position
ty=h - 6;//resetting the position
}
}
if(yes2==1&&nx>p2x&&nx<p2x+10)//enemy plane 2
done2=1;
if(done2==1)
{
n1x=nx;
if(levels==1)
n1y=n1y+4;
else if(levels>=2)
n1y=n1y+6;
if(n1y>=h&&(hit!=2||blast==0))
{
yes2=0;
done2=0;
n1y=25;
n1x=-20;
}
if(n1y>=ty&&n1y<=ty+10&&n1x>=tx&&n1x<=tx+17&&blast==0)//aircraft2 bullets and tank collided  
{
blast=1;
hit=2;
if(sound==0)
{
sound1.stop();
sound2.stop();
sound3.stop();
sound1.play(1);
}
}
if(blast==1&&hit==2)
{
vis=1;
g.drawImage(imgexp1,tx+7,ty+4,6);//changing the tank state for collision
blast=2;
}
else if(blast==2&&hit==2)
{
g.drawImage(imgexp2,tx-5,ty-5,6);
vis=0;
blast=3;
}
else if(blast==3&&hit==2)  //tank loses a life and the bomb is reset
{
lives--;
yes2=0;
done2=0;
n1y=25;
n1x=-20;
blast=0;
tx=w/2 - 7;
ty=h - 6;
}
}
if(yes3==1&&ox>p3x&&ox<p3x+10)//plane 3
done3=1;
if(done3==1)
{
o1x=ox;
o1y=o1y+5;
if(o1y>=h&&(hit!=3||blast==0))
{
yes3=0;
done3=0;
o1y=32;
o1x=-20;
}
if(o1y>=ty&&o1y<=ty+10&&o1x>=tx&&o1x<=tx+17&&blast==0) //aircraft bullets and tank  
{
blast=1;
hit=3;
if(sound==0)
{
sound1.stop();
sound2.stop();
sound3.stop();
sound1.play(1);
}
}
if(blast==1&&hit==3)  //if bullet hit tank
{
vis=1;
g.drawImage(imgexp1,tx+7,ty+4,6); //state changing at tank
blast=2;
}
else if(blast==2&&hit==3)
{
g.drawImage(imgexp2,tx-5,ty-5,6);
vis=0;
blast=3;
}
else if(blast==3&&hit==3)
{
lives--;
yes3=0;
done3=0;
o1y=32;
o1x=-20;
blast=0;
tx=w/2 - 7;//tank again took the pos
ty=h - 6;
}
}
if(p1l==0)  //for plane 1
{
if(levels==1)
p1x=p1x+2;
else if(levels==2)
p1x=p1x+4;
else if(levels==3)
p1x=p1x+6;
// The plane turns around and waits off screen, at w+30, before flying back.
if(p1x>w+10)
{
p1x=w + 30;
p1l=1;
}
g.drawImage(img2,p1x,p1y,6);
}
else if(p1l==1)
{
if(levels==1)
p1x=p1x-2;
else if(levels==2)
p1x=p1x-4;
else if(levels==3)
p1x=p1x-6;
if(p1x<=-40)
{
p1x=-40;
p1l=0;
}
g.drawImage(img3,p1x,p1y,6);
}
else if(p1l==2)
{
g.drawImage(img6,xdash,p1y,6);
p1l=3;
}
else if(p1l==3)
{
g.drawImage(img7,xdash,p1y,6);
mRandom = new Random();
// nextInt() % 2 gives -1, 0 or 1 with odds 1/4, 1/2, 1/4, so plane 1 respawns on the left (flying
// right) about 3 times in 4.
pran=mRandom.nextInt() % 2;
if(pran<=0)
{
p1l=0;
p1x=-40;
}
else
{
p1l=1;
p1x=w+40;
}
}
/*For plane2*/
if(p2l==0)
{
if(levels==1)
p2x=p2x+3;
else if(levels==2)
p2x=p2x+5;
else if(levels==3)
p2x=p2x+7;
if(p2x>w+50)
{
p2x=w + 50;
p2l=1;
}
g.drawImage(img4,p2x,p2y,6);
}
else if(p2l==1)
{
if(levels==1)
p2x=p2x-3;
else if(levels==2)
p2x=p2x-5;
else if(levels==3)
p2x=p2x-7;
if(p2x<=-50)
{
p2x=-50;
p2l=0;
}
g.drawImage(img5,p2x,p2y,6);
}
else if(p2l==2)
{
g.drawImage(img6,xdash,p2y,6);
p2l=3;
}
else if(p2l==3)
{
g.drawImage(img7,xdash,p2y,6);
mRandom = new Random();
pran=mRandom.nextInt() % 2;
// This test is the reverse of plane 1's, so plane 2 respawns on the left only about 1 time in 4.
if(pran>0)
{
p2l=0;
p2x=-80;
}
else
{
p2l=1;
p2x=w +80;
}
}
/*For plane3 prepration*/
if(levels==3)//making it as the third level only
{
if(p3l==0)
{
p3x=p3x+9;
if(p3x>w+50)
{
p3x=w+100;
p3l=1;
}
g.drawImage(img11,p3x,p3y,6);
}
else if(p3l==1)
{
p3x=p3x-9;
if(p3x<=-50)
{
p3x=-100;
p3l=0;
}
g.drawImage(img12,p3x,p3y,6);
}
else if(p3l==2)
{
g.drawImage(img6,xdash,p3y,6);
p3l=3;
}
else if(p3l==3)
{
g.drawImage(img7,xdash,p3y,6);
mRandom = new Random();
pran=mRandom.nextInt() % 2;
if(pran>0)
{
p3l=0;
p3x=-100;
}
else
{
p3l=1;
p3x=w +100;
}
}
}
g.setColor(0,0,0);
// The black bar is drawn after the scene, so it covers anything that enters the top 12 px.
g.fillRect(0,0,w,12);
g.setColor(255,255,255);
g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
// Raw score counts 1 or 2 per kill and is shown times 25.
g.drawString("Sc:"+(score*25),2,2,20);
g.drawString("Lev:"+levels,40,2,20);
g.drawString("Lives:"+lives,67,2,20);
// 16 raw points (400 shown) reach level 2, and 36 (900 shown) reach level 3.
if(score>=16&&levels==1)
levels=2;
else if(score>=36&&levels==2) //reached the level 3
levels=3;
// 2000 frames is about 160 s at one tick per 80 ms. A score of 120 shows as 3000 points.
if(lives<=0||clock>=2000||score>=120)//game over on no lives, timeout or top score
{
gameend=1;
End(); 
}
}

public void scroll()//timer tick: pick bomb targets and move the tank
{
if(yes1==0)//first plane looking for a target
{
yes1=1;
mRandom=new Random();
// Target x is |nextInt % 76| + 10 with w = 96, so 10..85, which keeps the drop point over the
// playfield.
mx=mRandom.nextInt() % (w-20);
if(mx<0)
mx=-mx;
mx=mx+10;
}
if(yes2==0)//second plane looking for a target
{
yes2=1;
mRandom=new Random();
nx=mRandom.nextInt() % (w-20);
if(nx<0)
nx=-nx;
nx=nx+10;
// Moves plane 2's target off plane 1's. An x pushed below 5 is lifted by 20, so an mx of 10 gives
// nx = 20.
if(nx==mx)
nx=nx-10;
if(nx<5)
nx=nx+20;
}
if(levels==3&&yes3==0)//level 3 its time for third plane
{
yes3=1;
mRandom=new Random();
ox=mRandom.nextInt() % (w-20);
if(ox<0)
ox=-ox;
ox=ox+10;
}
if(right==0&&tx<w-20)  //right move of the tank
tx=tx+4;
if(left==0&&tx>0)
{
tx=tx-4;
}//left
repaint();
}

public void keyPressed (int keyCode)
{
switch(getGameAction(keyCode))
{
// Only one tank bullet can be in flight at a time. It starts at tx+7.
case UP:if(ufire==0)//fire the bullet
     {
     ufire=1;
     ux=tx+7;
     if(sound==0)
     {
     sound2.stop();
     sound1.stop();
     sound3.stop();
     sound3.play(1);//fire sound
     }
     }
     break;
case LEFT:left=0;
     break;
case RIGHT:right=0;
     break;
default:
   if(keyCode==-6)//left soft key
   {
   screen=2;
   display.setCurrent(intro);//back to the menu
   }
}
}
 
public void keyReleased(int keyCode)//releasing the key stops the tank
{
switch(getGameAction(keyCode))
{
case LEFT:left=1;
    break;
case RIGHT:right=1;
    break;
default:
    break;
}
}
}


public class Gameover extends FullCanvas //game over screen
{
AirRaid raid;

public Gameover(AirRaid r)
{
raid=r;
gameend=1;
game=0;
}
public void paint(Graphics g)
{
topscore=HighScoreDisplayDB();//a new top score and its planes are saved
// paint runs many times, so the flag makes sure the new record is written only once per game.
// PlayAgain sets it again.
if(topscore<score&&highscorecheck)
{
highscoretext=HighScore(score);
highscoreplane=NoofPlanes(fired);
highscorecheck=false;
}
g.drawImage(imggameover,0,0,20);//background image of the game over 
g.setColor(255,255,255);
g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
g.drawString("You Scored "+(score*25)+" Points",w/2,55,17);
}
public void keyPressed (int keyCode)//fire or left soft key returns to the menu
{
switch(getGameAction(keyCode))
{
case FIRE:screen=2;
     display.setCurrent(intro);
     break;
default:
   if(keyCode==-6)//left soft key
   {
   screen=2;
   display.setCurrent(intro);
   }
}
}
}
public class Intro extends FullCanvas //intro and menu screens
{
AirRaid raid;
public Intro(AirRaid r)
{
raid=r;
}


public void paint(Graphics g)//painting the menu
{                
DirectUtils.getDirectGraphics(g);
count++;
if(screen==0)//loading bar
{
j++;
g.setColor(255,0,0);
g.fillRect(15,86,105,8);
g.setColor(0,0,0);
g.fillRect(15,86,count*5,8);
j=0;
// The bar grows 5 px per tick and hands over to the intro after 6 ticks.
if(count>5)
{
screen=1;
count=0;
j=0;
}
g.drawImage(imgintro,0,0,20);//initial screen


}
else if(screen==1)
{
g.drawImage(imgintro,0,0,20);
introcnt++;
// introcnt runs from 0 to 11, so the prompt is hidden on counts 0, 5 and 10.
if(introcnt%5!=0)
g.drawImage(imgblink,2,57,20);//blinking prompt
if(introcnt>10)
introcnt=0;
j=5;
}

else if(screen==2)//main menu
{
page=0;
g.setColor(255,255,255);
g.fillRect(0,0,w,h);
g.setColor(0xFFCC00);
g.fillRect(selectx+3,selecty,80,8);
g.setColor(0x000000);
g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
if(gameend==1)
{
if(game==1)
g.drawString("Continue2play",8,13+add,20);
else
g.drawString("Play Again",8,13+add,20);
}
if(gameend!=1)
{
if(game==1)
g.drawString("Continue2play",8,13+add,20);
else
g.drawString("Start2play",8,13+add,20);
}
g.drawString("Game2play",8,23+add,20);
g.drawString("How2play",8,33+add,20);
if(sound==0)
 g.drawString("Sound(on)",8,43+add,20);
else
 g.drawString("Sound(off)",8,43+add,20);
g.drawString("Top Score",8,53+add,20);
g.drawString("Exit",8,63+add,20);//Exit button
g.drawImage(imgmenu,0,0,20);//menu image

}
else if(screen==3)
{
g.setColor(255,255,255);
g.fillRect(0,0,w,h);
if(page==0)
{
g.setColor(0x000000);
g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
g.drawString("Game2play ",w/2,13,17);
g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
g.drawString("Its an Air Raid!Destroy",3,22,20);
g.drawString("the planes & protect",3,32,20);
g.drawString("your ship. Be quick to",3,42,20);
g.drawImage(pr8,w/2,55,17);
}
else if(page==1)
{
 g.setColor(0x000000);
 g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
 g.drawImage(pr2,w/2,13,17);
 g.drawString("make it through the ",3,25,20);
 g.drawString("raid with a high",3,35,20);
 g.drawString("score.",3,45,20);
}
g.drawImage(imgmenu,0,0,20);
}
else if(screen==4)
{
g.setColor(255,255,255);
g.fillRect(0,0,w,h);
 g.setColor(0x000000);
g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
g.drawString("How2play ",w/2,13,17);
g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
g.drawString("Move Left: Key 4",3,22,20);
g.drawString("Move Right: Key 6",3,32,20);
g.drawString("To Fire: Key 2.",3,42,20);
g.drawImage(imgmenu,0,0,20);
}

else if(screen==5)//top score
{
g.setColor(255,255,255);
g.fillRect(0,0,w,h);
g.setColor(0x000000);
g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
g.drawString("Top Score ",w/2,13,17);
g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
g.drawString("Maximum points were",w/2,22,17);
g.drawString(HighScoreDisplayDB()*25+" with ",w/2,32,17);//points scored
g.drawString(NoofPlaneDB()+" planes downed",w/2,42,17);//number of the planes destroyed
g.drawImage(imgmenu,0,0,20);
}
else if(screen==6)
{
destroyApp(false);
notifyDestroyed();
}
else if(screen==10)//start or resume the game
{
// The state is reset only after a finished game. Coming back from the in-game menu resumes the
// game where it stopped.
if(gameend==1)
{
PlayAgain();
gameend=0;
}
display.setCurrent(canvas);
}
}
public void scroll1()//timer tick: act on the selected menu item
{
// The order of these branches matters. The intro screen (j==5) must take the fire press first, and
// each branch clears fire so only one action runs per tick.
if(fire==1&&j==5)
{
screen=2;
j=0;
fire=0;
}
else if(fire==1&&screen==2&&no==1)//start the game
{
screen=10;
fire=0;
}
else if(fire==1&&screen==2&&no==2)//game description
{
screen=3;
fire=0;
}
else if(fire==1&&screen==3&&no==2)
{
screen=2;
fire=0; //for coming back
}
else if(fire==1&&screen==2&&no==3) //how to play
{
screen=4;
fire=0;
}
else if(fire==1&&screen==4&&no==3)//back to the menu
{
screen=2;
fire=0;
}
else if(fire==1&&screen==2&&no==4&&sound==0)//toggle the sound
{
sound=1;
fire=0;
}
else if(fire==1&&screen==2&&no==4&&sound==1)
{
sound=0;
fire=0;
}
else if(fire==1&&screen==2&&no==5)//top score
{
screen=5;
fire=0;
}
else if(fire==1&&screen==5&&no==5)//back to the menu
{
screen=2;
fire=0;
}
else if(fire==1&&screen==2&&no==6)//exit
screen=6;
repaint();
}
public void keyPressed (int keyCode)
{
switch(getGameAction(keyCode))
{
case UP:if(screen==2)//menu of the game
      {
      if(selectno>1)
      {
      selectno--;
      selecty-=10;
      }

      if(selectno<=1)
      {
      selectno=1;
      }
      no--;
      if(no<1)
      no=1;
      if(no==1)
      add=0;
      }
      if(screen==3)
      page=0;
      break;

case DOWN:if(screen==2)
        {
        if(selectno<=4)//maximum limit of the options
        {
        selectno++;
        selecty+=10;
        }
      no++;
      if(no>6)
      no=6;
      // The menu has six rows but only room for five. Shifting by -10 moves the Exit row from y 63
      // up to 53.
      if(no==6)
      add=-10;//shift the menu up to show Exit
      }
      if(screen==3)
      page=1;
      break;
case FIRE:
     // A press only raises the flag. The next timer tick acts on it, and a press made while the
     // flag is still up is ignored.
     if(fire==0)
     fire=1;
     break;
default:
      if(keyCode==-6&&fire==0)//left soft key selects
      fire=1;
}
}
}
/**
 * Every timer tick goes to the game while screen is 10 and to the menu otherwise. Setting screen
 * is the only way to pause the game loop.
 */
static class FieldMover extends TimerTask
{
AirRaid raid;
FieldMover(AirRaid r)
{
raid=r;
}
public void run()
{
if(raid.screen==10) 
raid.canvas.scroll();
else
raid.intro.scroll1();
}
}

public void startApp()
{
try
{
imgintro=Image.createImage("/intro.png");//initial screen of the game
imggameover=Image.createImage("/over.png");//gameover screen the game
img1=Image.createImage("/tank.png");//tank image
img2=Image.createImage("/plane1.png");//planes at different positions
img3=Image.createImage("/plane2.png");
img4=Image.createImage("/plane3.png");
img5=Image.createImage("/plane4.png");
img6=Image.createImage("/fire1.png");//shot down plane frames
img7=Image.createImage("/fire2.png");
img8=Image.createImage("/tankerbomb.png");//bullet of the tank
img9=Image.createImage("/mf.png");//bomb of the planes
img10=Image.createImage("/back.png");//background
imgexp1=Image.createImage("/exp1.png");//explosion images
imgexp2=Image.createImage("/exp2.png");
imgexp3=Image.createImage("/exp3.png");
img11=Image.createImage("/plane1.png");

img12=Image.createImage("/plane2.png");
imgmenu=Image.createImage("/menu.png");
imgblink=Image.createImage("/blink.png");//blinking prompt of the intro
pr2=Image.createImage("/press2.png");
pr8=Image.createImage("/press8.png");

}catch(Exception e)
{}
screen=0;
count=0;
up=0;
down=0;
fire=0;
sound=0;
selectx=0;
selecty=13;//upper margin
selectno=1;
no=1;
sound1.setGain(50);
sound2.setGain(50);
sound3.setGain(50);
// A cancelled Timer and its TimerTask cannot be scheduled again, so both are rebuilt on each start
// or resume. Resuming also resets screen to 0, which shows the loading bar again.
mover=new FieldMover(this);//for automatic processing of the game
timer=new Timer();
timer.schedule(mover,0,80);//tick every 80 ms
display.setCurrent(intro);
}

public void PlayAgain()
{
highscorecheck=true;
highscoretext=false;
highscoreplane=false;
gameend=0;
lives=5;
score=0;
clock=0;
fired=0;
h=65;
w=96;
p1x=-40;
p1y=18;
p2x=-130;
p2y=23;
p3x=-180;
p3y=30;
p1l=0;//aircraft at its original position
p2l=0;//aircraft at its original position
p3l=0;//aircraft at its original position
tx=w/2 - 7;
ty=h - 6;
ux=-10;
uy=h-5;
m1x=-20;
m1y=20;
n1x=-20;
n1y=25;
o1x=-20;
o1y=32;
yes1=0;
yes2=0;
yes3=0;
done1=0;
done2=0;
done3=0;
blast=0;
fired=0;
vis=0;
left=1;
right=1;
levels=1;
ufire=0;
}


public void pauseApp() 
{
timer.cancel();//startApp starts a new one on resume
}

public void destroyApp(boolean unconditional)
{}
public void soundStateChanged(Sound sound, int event) 
{}
}
