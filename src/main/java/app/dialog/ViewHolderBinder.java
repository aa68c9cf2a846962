/*
 * Wraps one holder object and casts it to suit the interface being called: a ResultCallback for
 * RxJava results, a StringBuilder that collects jsoup data, comment and CDATA text, a TextView for
 * picked dates, a generic Type for building an empty EnumSet for Gson, and a ViewConfiguration for
 * a fling-velocity supplier. Each caller must pass the holder type its role expects, or the cast
 * fails with ClassCastException.
 */
package app.dialog;

import org.jsoup.nodes.CDataNode;
import org.jsoup.nodes.Comment;
import org.jsoup.nodes.DataNode;
import org.jsoup.nodes.Node;
import org.jsoup.select.NodeVisitor;

import app.date.DateFormatType;
import app.util3.DateUtils;
import picker.DatePickListener;

import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import androidx.core.util.Supplier;

import com.google.gson.JsonIOException;
import com.google.gson.internal.ObjectConstructor;
import com.ixbezo.washsystem.ui.Velnedor.subpages.VelnedorOperatorEditPage;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.EnumSet;
import java.util.List;

public final class ViewHolderBinder implements io.reactivex.functions.Consumer, NodeVisitor, Supplier,
    DatePickListener, ObjectConstructor
{
    public final Object holder;

    public ViewHolderBinder(Object o) {
        holder = o;
    }

    @Override
    public void tail(Node node, int depth) {}

    @Override
    public void accept(Object object) {
        ((ResultCallback) holder).onResults((List) object);
    }

    /**
     * Appends raw text only from data, comment and CDATA nodes, in visit order; every other node,
     * ordinary text nodes included, adds nothing.
     */
    @Override
    public void head(Node node, int depth) {
        if (node instanceof DataNode) {
            ((StringBuilder) holder).append(((DataNode) node).getWholeData());
        } else if (node instanceof Comment) {
                ((StringBuilder) holder).append(((Comment) node).getData());
            } else if (node instanceof CDataNode) {
                        ((StringBuilder) holder).append(((CDataNode) node).getWholeText());
                    }
    }

    @Override
    public void onDatePicked(long millis) {
        int flag = VelnedorOperatorEditPage.DEFAULT_VALUE;
        String text = DateUtils.formatDate(millis, DateFormatType.YEAR_MONTH_DAY);
        ((TextView) (View) holder).setText(text);
    }

    /**
     * Needs a ParameterizedType whose first type argument is a Class, as in EnumSet<Color>, which
     * gives an empty EnumSet of Color; a raw EnumSet or a wildcard or type-variable argument
     * throws JsonIOException.
     */
    @Override
    public Object construct() {
        Type type = (Type) holder;

        if (type instanceof ParameterizedType) {
            type = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (type instanceof Class) {
                return EnumSet.noneOf((Class) type);
            } else {
                throw new JsonIOException("Invalid EnumSet type: " + this.holder);
            }
        } else {
            throw new JsonIOException("Invalid EnumSet type: " + this.holder);
        }
    }

    @Override
    public Object get() {
        return ((ViewConfiguration) holder).getScaledMinimumFlingVelocity();
    }
}
