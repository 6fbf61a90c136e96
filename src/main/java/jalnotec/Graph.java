package jalnotec;

import java.util.LinkedList;
import java.util.ListIterator;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

import javax.swing.JOptionPane;

/**
 * Trieda na simulaciu zapojenia
 */
public class Graph {
    //Trieda na definiciu vrchola

    /**
     * Charakterizuje jeden vrchol v grafe;
     * obsahuje AComponent a cislo spojky (i), ktora je v tomto vrchole.
     * Kazdy vrchol predstavuje existujuci bod v obvode,
     * co nam dovoli tento obvod premenit na graf.
     */
    private class Vrchol  {
        /************
        Atributy
         *********/
        AComponent c;
        /**
         * Connector number on component c, from 1 to connector_count(); together with c it
         * identifies the vertex.
         */
        int i;
        // Hrany, ktore vychadzaju z tohto vrchola
        LinkedList<Hrana> hrany = new LinkedList<Hrana> ();
        // Poradove cislo vrchola
        int num;
        
    }

    /**
     * Trieda na definiciu hran
     * obsahuje bud komponent, alebo vodic.
     * Spaja vrcholy v1 a v2; smer hrany vo vnutri cesty
     * nemusi predstavovat skutocny smer.
     */
    private class Hrana  {
        /**************
         * Atributy
         *************/

        //Vrcholy, ktore hrana spaja
        Vrchol v1;
        Vrchol v2;
        //Vrchol, z ktoreho hrana na ceste vychadza; podla tohto sa pocita napatie atd.
        Vrchol start;
        
        //Cesta, do ktorej je hrana zaradena
        Cesta c=null;
        //Vodic, ktory predstavuje
        Wire wire=null;
    }

    //Trieda na definicie uzatvoreneho okruhu, ktory obsahuje niekolko ciest.
    /**
     * Trieda, ktora charakterizuje jeden okruh grafu obvodu.
     */
    private class Cyklus  {
        /**************
         * Atributy
         ***************/
        //Zoznam ciest, z ktorych sa tento cyklus sklada.
        LinkedList<Cesta> cesty = new LinkedList<Cesta>();
        //Vychodzi vrchol cyklu - urcuje smer cyklu
        Vrchol vychodzi = null;
    }

    /**
     * Trieda na definovanie jednej cesty, ktora je reprezentovana kolekciou
     * hran z jedneho vrchola do druheho.
     */
    private class Cesta  {

        /****************
         * Atributy
         *****************/

        //Vrcholy, kt. cesta spaja; smeruje od vrchola 1 do vrchola 2
        Vrchol v1;
        /**
         * For an isolated vertex or a closed loop of degree-2 vertices, v1 and v2 are the same
         * vertex.
         */
        Vrchol v2;
        //Zoznam hrán, z ktorych cesta pozostava
        LinkedList<Hrana> hrany = new LinkedList<Hrana>();
        //Priznak, ktory sa pouziva pri generovani cyklov; indikuje, ze tato cesta uz bola prejdena
        boolean ozn = false;
        //Cislo tejto cesty
        int cislo;
        //Cykly, ktorych je tato cesta clenom.
        LinkedList<Cyklus> cykly = new LinkedList<Cyklus>();
    }

    /********************
     * Atributy samotneho grafu
     ********************/

    //Zoznam vsetkych vrcholov grafu
    private LinkedList<Vrchol> vrcholy = new LinkedList<Vrchol>();
    //Zoznam vsetkych hran zo vsetkych komponentov a vodicov
    private LinkedList<Hrana> hrany = new LinkedList<Hrana>();
    //Zoznam vsetkych ciest
    private LinkedList<Cesta> cesty = new LinkedList<Cesta>();
    //Zoznam vsetkych okruhov (cyklov) ciest
    private LinkedList<Cyklus> cykly = new LinkedList<Cyklus>();


    //Pocet ciest
    private int ciest = 0;
    //Pocet vrcholov
    private int vrcholov = 0;
    //Pocet riadkov matice
    private int riadkovMatice=0;

    /**
     * Matica navrhnuta tak, aby sme nemuseli nastavovat velkost matice - navrhnuta ako kolekcia stlpcov.
     */
    //Vo vnutri kazdej z tychto kolekcii su TreeMapy; Indexy do tychto TreeMap su riadky.
    private TreeMap<Integer, TreeMap<Integer,Double>> matica =new TreeMap<Integer, TreeMap<Integer,Double>>();

    /**
     * Vrati hodnotu matice na zaklade indexov; nenastavene prvky su 0
     * @param col
     * @param row
     * @return
     */
    private double matGet(int col, int row)
    {
        // Column-major storage: a missing column or row reads as 0.0, so the matrix never needs a
        // size.
        if (!matica.containsKey(col))
            return 0.0;
        Double res = matica.get(col).get(row);
        return (res==null?0.0:res.doubleValue());
    }
    /**
     * Nastavi konkretnu hodnotu v tejto matici
     */
    private void matSet(int col, int row, double val)
    {
        // The column map is created on the first write into that column.
        if (!matica.containsKey(col))
            matica.put(col, new TreeMap<Integer,Double>());

        matica.get(col).put(row, val);
    }
    private void clearMat()
    {
        matica.clear();
        // Rows are numbered from 1, because matice increments this counter before writing each
        // row.
        riadkovMatice=0;
    }

    //            ----------- Samotne algoritmy pre vytvaranie ciest a grafu ---------                   
    /**
     * Najde vrchol k danej spojke (connector) danej komponenty; ak taky vrchol nie je, vrati null
     * @param c
     * @param i
     * @return
     */
    public Vrchol getVrchol(AComponent c, int i)
    {
        // Matches by identity of the component and by connector number, with a linear scan;
        // returns null when no vertex matches.
        Vrchol v = null;

        //Najdi vrchol s danou spojkou
        ListIterator<Vrchol> it2=vrcholy.listIterator();

        while(it2.hasNext())
        {
            v=it2.next();
            //Pokial najdes, vrat
            if (v!=null)
            if (v.c==c) if (v.i==i) return v;
        }

        return null;
    }

    /**
     * Vygeneruj graf z aktualneho obvodu.
     *1. Vymaz stare hodnoty
     *2. Prejdi vsetky komponenty & spoj nim prislusne vrcholy
     *3. Prejdi vsetky vodice & spoj nim prislusne vrcholy
     */
    public void generate()
    {
        // All lists and counters restart, so vertex and path numbers begin at 1 on every pass.
        vrcholy.clear();
        hrany.clear();
        cesty.clear();
        cykly.clear();
        ciest = 0;
        vrcholov = 0;
        //Vezmi zoznam komponentov a vodicov
        MainWindow okno = MainWindow.okno;
        Component_List zoznam = okno.zoznam();
        AComponent c = null;

        //Komponenty
        ListIterator<AComponent> it = zoznam.zoznam().listIterator();
        while (it.hasNext())
        {
            c=it.next();
            if (c!=null)
            {
                // One vertex per connector, numbered in creation order; num later fixes the
                // reference direction of paths.
                int o = c.connector_count();
                for(int i=1;i<=o;i++)
                {
                    Vrchol v = new Vrchol();
                    v.num=++vrcholov;
                    v.c=c;
                    v.i=i;
                    vrcholy.add(v);
                }

                LinkedList<Integer> v_hrany = c.hrany();
                if (v_hrany!=null)
                {
                    ListIterator<Integer> iti=v_hrany.listIterator();
                    while (iti.hasNext())
                    {
                        // hrany() is a flat list of connector pairs read two at a time, so its
                        // length must be even.
                        int conn1=iti.next().intValue();
                        int conn2=iti.next().intValue();

                        Hrana h = new Hrana();
                        // Internal component edges keep wire null; urci_prudy uses this to tell
                        // them from wire edges.
                        h.v1=this.getVrchol(c, conn1);
                        h.v2=this.getVrchol(c, conn2);
                        h.v1.hrany.add(h);
                        h.v2.hrany.add(h);
                        hrany.add(h);
                        
                    }
                }
            }
        }
        //Vodice
        ListIterator<Wire> it1 = zoznam.vodice().listIterator();
        while (it1.hasNext())
        {
            Wire w = it1.next();
            if (w!=null)
            {
                Hrana h = new Hrana();
                // Both wire ends must name connectors of listed components, otherwise getVrchol
                // gives null and the next add throws.
                h.v1=this.getVrchol(w.comp1, w.con1);
                h.v2=this.getVrchol(w.comp2, w.con2);
                h.wire=w;
                h.v1.hrany.add(h);
                h.v2.hrany.add(h);
                hrany.add(h);
            }
        }

    }

    /**
     * Algoritmus na najdenie ciest v grafe.
     * Priebeh:
     * 1) Vezme hranu z vrchola
     * 2) Prejde hranu do druheho vrchola; to je novy vrchol.
     * 3) Ak je vrchol bifurkacny, cesta konci.
     * 4) Ak nie je vrchol bifurkacny, pokracuje dalsou hranou do dalsieho vrchola.
     * 5) Ak sa skonci v rovnakom vrchole, kde sa zacalo, cesta je uzavreta.
     */
    public void prechod()
    {
        Vrchol v = null;

        //Prejdi vsetky vrcholy, ktore nemaju 2 hrany
        ListIterator<Vrchol> it2=vrcholy.listIterator();
        // Paths start at junctions (degree not 2), so each ends at another junction. The second
        // pass only finds loops made entirely of degree-2 vertices, whose edges are still
        // unassigned.
        while(it2.hasNext())
        {
            v=it2.next();
            if (v==null) continue;
            int p=v.hrany.size();
            if (p==2) continue;
            //Pokial vrchol nema 2 hrany, je to bifurkacny vrchol.
            prejdi_vrchol(v);
        }
        //Teraz vykonaj prehladavanie pre vrcholy s dvoma hranami
        it2=vrcholy.listIterator();
        while(it2.hasNext())
        {
            v=it2.next();
            if (v==null) continue;
            int p=v.hrany.size();
            if (p==2)
            {
                prejdi_vrchol(v);
            }
        }

        //Zarad cesty do okruhov
        this.generuj_cykly();
    }

    /**
     * Funkcia, ktora z daneho vrchola vytvori cesty po hranach, ktore este nepatria ziadnej ceste
     */
    private void prejdi_vrchol(Vrchol v)
    {
        //Ak je vrchol osamoteny, vytvor cestu len z neho
        if (v.hrany.size()==0)
        {
            // An isolated vertex becomes an empty path with v1==v2, and it still takes a column
            // number.
            Cesta c = new Cesta();
            c.cislo=++ciest;
            c.v1=v;
            c.v2=v;
            this.cesty.add(c);
        }

        // Each unassigned edge starts a new path; edges already taken are skipped, so a path
        // reached from its far end is not built twice.
        ListIterator<Hrana> it3=v.hrany.listIterator();
        while(it3.hasNext())
        {
            Hrana h=it3.next();
            //Ak hrana uz patri nejakej ceste, chod dalej
            if (h.c!=null) continue;

            //Vytvor novu cestu
            Cesta c=new Cesta();
            c.cislo=++ciest;
            c.v1=v;
            Vrchol v2=v;

            //Prechadzaj hranami, az kym nedojdes k dalsiemu bifurkacnemu vrcholu
            while(true)
            {
                v2 = ((h.v1==v2)?h.v2:h.v1);
                h.c=c;
                c.hrany.add(h);

                //Najdi dalsiu hranu
                if (v2.hrany.size()==2)
                {
                    // At a degree-2 vertex the walk continues on the other edge, even when the
                    // loop then ends here.
                    if (v2.hrany.get(0)==h)
                        h=v2.hrany.get(1);
                    else
                        h=v2.hrany.get(0);
                }

                //Ak je to povodny vrchol, ukonci
                //Ak je bifurkacny, ukonci
                if (v2.hrany.size()!=2||v2==v)
                {
                    // The walk stops at a junction or back at the start; a closed loop gives
                    // v1==v2.
                    c.v2=v2;
                    cesty.add(c);
                    break;
                }
            }


        }
    }

    /**
     * Shared state of the recursive search: the start vertex and the cycle found, which stays null
     * until one closes.
     */
    private Vrchol vychodziVrchol=null;
    private Cyklus generovanyCyklus=null;

    /**
     * Priradi kazdej ceste cykly, s ktorymi je prepojena
     */
    private void generuj_cykly()
    {
        //Vezmi vsetky cesty
        Cesta c=null;
        // Paths already in a cycle are skipped, so each path starts at most one search and there
        // are never more cycles than paths.
        ListIterator<Cesta> c1 = cesty.listIterator();
        while(c1.hasNext())
        {
            c=c1.next();
            if(c==null) continue;
            //Ak cesta uz patri do nejakeho cyklu, posun sa dalej
            if (!c.cykly.isEmpty()) continue;
            //Inak:

            //Nastav vsetkym cestam priznak, ze neboli prechadzane
            ListIterator<Cesta> c2 = cesty.listIterator();
            // Marks are cleared before every search.
            while(c2.hasNext())
            {
                Cesta cs=c2.next();
                if (cs==null) continue;
                cs.ozn=false;
            }


            //Vychadza z prveho vrcholu tejto cesty
            vychodziVrchol = c.v1;

            //Oznac c ako prechadzanu
            c.ozn=true;

            //Spusti prehladavanie
            generovanyCyklus=null;
            // Searches from the far end of c back to c.v1. A path with v1==v2 closes at once as a
            // one-path cycle.
            this.generuj_cykly_bt(c.v2,c);
        }
    }

    /**
     * Samostatna funkcia na prechadzanie vo vrcholoch grafu;
     * za okruh oznacuje taky, ktory vedie cestou naspat do jeho vychodzieho vrcholu
     * @param v aktualny vrchol
     * @param c cesta, ktorou sme do vrchola prisli
     */
    private void generuj_cykly_bt(Vrchol v, Cesta c)
    {
        //BT sposob - pokial sa vratime do vychodzieho vrchola, vytvor cyklus
        //Ak sme vo vrchole, ktory uz lezi na oznacenej ceste, ukonci

        if (vychodziVrchol==v)
        {
            // Paths are added while the recursion unwinds, so the list starts at vychodzi, ends
            // with the first path, and consecutive paths share a vertex.
            Cyklus cyk = new Cyklus();
            cykly.add(cyk);
            //Pridaj aktualnu cestu
            cyk.cesty.add(c);
            generovanyCyklus=cyk;
            
            //Nastav vychodzi vrchol
            cyk.vychodzi=vychodziVrchol;
            //Pridaj tento cyklus do zoznamu cyklov cesty
             c.cykly.add(cyk);
            
            //Ukonci
            return;
        }

        //Prechadzaj teda dalej
        Cesta cc = null;

        //Testuj, ci aktualny vrchol uz nelezi na oznacenej ceste
        ListIterator<Cesta> c1 = cesty.listIterator();
            
        // Stopping at a vertex that touches a marked path keeps the cycle from crossing itself.
        while(c1.hasNext())
            {
                cc=c1.next();
                if (cc.ozn&&cc!=c)
                  if (cc.v1==v||cc.v2==v)
                      return;
        }

        //Inak hladaj cestu pre dalsie prehladavanie dopredu
        c1 = cesty.listIterator();
        while(c1.hasNext())
        {
            cc=c1.next();
            //Cesta musi vychadzat z aktualneho vrchola
            if (cc.v1==v||cc.v2==v)
            {
                //Nemoze to byt aktualna cesta!
                if (cc==c) continue;

                //Oznac
                cc.ozn=true;
                //Druhy vrchol danej cesty
                Vrchol vv = (cc.v1==v)?cc.v2:cc.v1;
                // Depth-first; the first cycle found ends the search at every level.
                this.generuj_cykly_bt(vv,cc);
                
                //Ak sa nasiel cyklus, pridaj don aktualnu cestu
                //a aktualnu cestu prepoj s generovanym cyklom
                if (generovanyCyklus!=null)
                {
                    generovanyCyklus.cesty.add(c);
                    c.cykly.add(generovanyCyklus);
                    return;
                }
                cc.ozn=false;
            }
        }
    }


    /**
     * Vytvori sustavu rovnic v matici
     */
    private void matice()
    {
        Vrchol v = null;
        //Rovnice pre prudy vo vrcholoch
        ListIterator<Vrchol> it=vrcholy.listIterator();
        while(it.hasNext())
        {
            v=it.next();
            // Current rows are written only for vertices whose degree is not 2, since degree-2
            // vertices lie inside a path.
            if (v.hrany.size()==2) continue;
            riadkovMatice++;

            //Nastav po stlpcoch vsetky cesty
            Cesta c = null;
            ListIterator<Cesta> c1 = cesty.listIterator();
            while(c1.hasNext())
            {
                c=c1.next();
                if (c.v1!=v&&c.v2!=v) continue;

                // The reference direction runs from the lower-numbered to the higher-numbered
                // vertex. Example: for a path with v1.num 3 and v2.num 7, the row of 3 gets +1 and
                // the row of 7 gets -1.
                int smer=(c.v1.num<c.v2.num)?-1:1; //Smer cesty podla poradia cisel jej vrcholov
                if (c.v1==v) smer=-smer;

                // The column is the path number. A path with edges that leaves v and comes back
                // to it adds nothing to v's current; a lone vertex's path keeps its entry.
                if (c.v1==c.v2&&!c.hrany.isEmpty()) continue;
                matSet(c.cislo, riadkovMatice, smer);
            }
        }

        //Vytvorenie napatovej casti

        Cyklus o = null;
        ListIterator<Cyklus> ok = cykly.listIterator();
        while(ok.hasNext())
        {
            o=ok.next();
            // One voltage row per cycle, placed after all current rows.
            riadkovMatice++;

            double U=0.0;
            Cesta c=null;

            // poc is the vertex at which each path of the cycle is entered, starting at vychodzi.
            Vrchol poc = o.vychodzi;
            ListIterator<Cesta> c1 = o.cesty.listIterator();
            while(c1.hasNext())
            {
                c=c1.next();
                int smer=(c.v1.num<c.v2.num)?-1:1;
                //Smer cesty voci smeru prechodu cyklom
                int mojSmer = (poc==c.v1)?1:-1;
                if (smer!=mojSmer) smer=-smer;

                Hrana h = null;
                double R=0.0;

                //Prechadzaj uz po jednotlivych komponentach
                // c.hrany is listed from c.v1 to c.v2, so the walk starts at c.v1 and reads each
                // component in the path's direction; smer turns it to the cycle's direction.
                Vrchol pp = c.v1;
                ListIterator<Hrana> hi=c.hrany.listIterator();
                while(hi.hasNext())
                {
                    h=hi.next();
                    //Ideme od tohto vrchola smerom do druheho vrchola.
                    int od = (pp==h.v1)?h.v1.i:h.v2.i;
                    // od and ciel are connector numbers in the path's direction, passed to napatie
                    // and odpor.
                    int ciel = (pp==h.v1)?h.v2.i:h.v1.i;

                    //Nastav zaciatok hrany na vrchol, z ktoreho do nej cesta vstupuje
                    h.start = (pp==h.v1)?h.v1:h.v2;

                    // pp moves to the far end, over wires too, so the next edge is oriented the
                    // same way.
                    pp=(pp==h.v1)?h.v2:h.v1;

                    // An edge whose ends lie on different components is a wire and adds no voltage
                    // or resistance.
                    //Ak je to vodic, posun sa dalej
                    if (!(h.v1.c==h.v2.c)) continue;

                    //Pridaj napatie
                    U+=smer*h.v1.c.napatie(od, ciel);
                    R+=smer*h.v1.c.odpor(od, ciel);
                }

                //Zapis odpor cesty
                this.matSet(c.cislo, riadkovMatice, R);

                //Posun sa k dalsiemu vrcholu
                poc=(poc==c.v1)?c.v2:c.v1;
            }

            //Napatie ide do posledneho stlpca (prava strana)
            this.matSet(ciest + 1, riadkovMatice, U);
        }
    }
    void ries_maticu()
    {
        // Gaussian elimination with partial pivoting on m rows and n=ciest+1 columns; the last
        // column is the right side.
        int i=1; int j=1;
        int m=this.riadkovMatice;
        int n=this.ciest+1;
         
        // Prints the system first, e.g. "1.0I1 + -1.0I2 = 0.0".
        for(int ii=1;ii<=m;ii++)
        {
            String ss = new String();
            for(int jj=1;jj<=n;jj++)
            {
                if(jj<n) ss+=matGet(jj, ii)+"I"+jj;
                if(jj<n-1) ss+=" + ";
                if(jj==n-1) ss+=" = ";
                if(jj==n)  ss+=matGet(jj, ii);
            }
            System.out.println(ss);
        }
        
        while (i<=m && j<=n)
        {
            // Search for maximum in this column
            int maxi=i;
            for(int k=i+1;k<=m;k++)
            {
                // The row with the largest absolute value in column j, from row i down, becomes
                // the pivot.
                if (Math.abs(matGet(j, k))>Math.abs(matGet(j, maxi)))
                {
                    maxi=k;
                }
            }
            // if the maximum is zero, the column is skipped
            if (matGet(j,maxi) != 0.0)
            {
                //Swap rows i and maxi, but do not change the value of i
                for(int col=1;col<=n;col++)
                {
                    double p=matGet(col,i);
                    matSet(col, i, matGet(col,maxi));
                    matSet(col, maxi, p);
                }
                //Vydel i-ty riadok tak, aby bol prvok v j-tom stlpci 1
                double div=matGet(j,i);
                // After scaling the pivot is 1.0, so back-substitution never divides.
                for(int col=1;col<=n;col++)
                    matSet(col,i,matGet(col,i)/div);
                //after this loop, there should only be 0 in the jth column below row i.
                for(int u=i+1;u<=m;u++)
                {
                    // uj is read before row u is changed.
                    double uj=matGet(j,u);
                    for(int col=1;col<=n;col++)
                        matSet(col,u,matGet(col,u)-matGet(col,i)*uj);     
                }

                // i advances only when a pivot was found; a skipped column leaves row i free for
                // the next column.
                i++; //update the rows.
            }
            j++; //update the columns.
    }

    //back-substitution
    for(i=n-1;i>=1;i--)
    {
        // Every path column must have its pivot on the diagonal. A zero there, including rows past
        // m, which read as 0, means the circuit is unsolvable.
        double v = matGet(i,i);
        // Row i's right side is already final, because entries right of the diagonal were cleared
        // earlier. Example: rows [1 2 | 5] and [0 1 | 1] give I2=1, then 5-2*1=3 gives I1=3.
        double val=matGet(ciest+1,i);
        if (v==0.0)
        {
            System.out.println("Neriesitelny obvod.");

            JOptionPane.showMessageDialog(MainWindow.okno, "Obvod je neriešiteľný - pravdepodobne skrat.", "Chybný obvod", JOptionPane.ERROR_MESSAGE);
            // stop() only sets the flag; the timer loop ends after the current pass.
            stop();
            return;
        }
        for(j=1; j<i; j++)
            {
                double vv=matGet(i, j);
                if (vv!=0.0) //to avoid back-substitution of already substituted back-variables.
                {
                    this.matSet(i,j, 0.0);
                    this.matSet(ciest+1, j, matGet(ciest+1, j)-val*vv );
                }
            } 
    }

    System.out.println("VYSLEDKY");
    for(int ii=1;ii<=m;ii++)
        {
            String ss = new String();
            for(int jj=1;jj<=n;jj++)
            {
                if(jj<n) ss+=matGet(jj, ii)+"I"+jj;
                if(jj<n-1) ss+=" + ";
                if(jj==n-1) ss+=" = ";
                if(jj==n)  ss+=matGet(jj, ii);
            }
            System.out.println(ss);
        }
    
 
        
    }

    /**
     * Priradi hodnoty prudu komponentom a vodicom v cestach
     */
    void urci_prudy()
    {
        // After back-substitution the current of path k is in row k of the last column.
        Cesta c=null;
            
        ListIterator<Cesta> c1 = cesty.listIterator();
            
        while(c1.hasNext())
        {
            c=c1.next();
            //Prud cesty je v poslednom stlpci, v riadku s cislom cesty.
            double I = matGet(this.ciest+1,c.cislo);

            //Prechadzaj hranami cesty
            Hrana h = null;
            ListIterator<Hrana> hi=c.hrany.listIterator();
            while(hi.hasNext())
            {
                h=hi.next();
                // A wire takes the path current unchanged.
                if (h.wire!=null)
                {
                    //Prirad prud na vodic
                    h.wire.I=I;
                    continue;
                }
                // Orientation comes from h.start set in matice; where start was never set, the
                // edge is read from v2 to v1.
                int od = (h.start==h.v1)?h.v1.i:h.v2.i;
                int ciel = (h.start==h.v1)?h.v2.i:h.v1.i;

                h.v1.c.nastav_prud(od,ciel, I);
                    
            }
        }
    }

    /**
     * Zatial prazdna.
     */
    void urci_potencialy()
    {
        
    }

    /**
     * Vynuluj prudy vo vsetkych komponentoch a vo vodicoch.
     */
    void vynuluj_prudy()
    {
        // Clears old values, so a component on no path keeps its reset state after urci_prudy.
        Component_List zoznam = MainWindow.okno.zoznam();

        AComponent c=null;
        //Komponenty
        ListIterator<AComponent> it = zoznam.zoznam().listIterator();
        while (it.hasNext())
        {
            c=it.next();
            if (c==null) continue;
            c.reset();
        }
        //Vodice
        ListIterator<Wire> it1 = zoznam.vodice().listIterator();
        while (it1.hasNext())
        {
            Wire w = it1.next();
            if (w!=null)
                w.I=0.0;
        }
    }

    /**
     * Called only when the simulation stops.
     */
    void reset_comp()
    {
        Component_List zoznam = MainWindow.okno.zoznam();

        AComponent c=null;
        ListIterator<AComponent> it = zoznam.zoznam().listIterator();
        while (it.hasNext())
        {
            c=it.next();
            if (c==null) continue;
            c.stopped();
        }
    }

    void simulacia()
    {
        // clearMat resets the row counter used by matice; generate rebuilds the graph from the
        // window, so each pass sees the latest edits.
        this.clearMat();
        this.generate();
        this.prechod();
        this.matice();
        this.ries_maticu();
        // Must run before urci_prudy, which only writes currents on paths.
        this.vynuluj_prudy();
        this.urci_prudy();
        urci_potencialy();
    }
    /**
     * Trieda pre TimerTask - simulacia
     */
    class Spustac extends TimerTask
    {
        /**
         * Runs once; while running it schedules the next pass, so passes follow back to back on
         * the timer thread.
         */
        public Graph g=null;
        @Override
        public void run()
        {
            if (g==null) return;
            g.simulacia();

            // Stopping takes effect after the current pass; then currents are zeroed and
            // components notified.
            if (g.running()) g.start();
            else
            {
                g.vynuluj_prudy();
                g.reset_comp();
            }
            MainWindow.okno.redraw();
        }

    }
    void start()
    {
        this._stop=false;
        // A TimerTask cannot be scheduled twice, so each start makes a fresh one with zero delay;
        // purge drops cancelled tasks from the queue.
        timer.purge();
        Spustac s = new Spustac();
        s.g=this;
        timer.schedule(s, 0);
    }
    void stop()
    {
        this._stop=true;
    }
    boolean running()
    {
        return !_stop;
    }                                                         
    /**
     * A single Timer thread runs the tasks one at a time.
     */
    private Timer timer =  new Timer();

    /**
     * Stopped until start() is called.
     */
    private boolean _stop=true;

    public boolean is_stop() {
        return _stop;
    }

}
