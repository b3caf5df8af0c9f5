-- Stands in for the host program's functions over its tables (01_master.sql, 02_sale.sql).

-- phone of a customer's main contact
CREATE OR REPLACE FUNCTION fMainContPhone(p_bpid varchar) RETURNS varchar AS $$
    SELECT phone FROM bpcontact WHERE bpid = p_bpid AND ismain ORDER BY contactno LIMIT 1;
$$ LANGUAGE sql;

CREATE OR REPLACE FUNCTION fempname(p_empid varchar) RETURNS varchar AS $$
    SELECT empname FROM emp WHERE empid = p_empid;
$$ LANGUAGE sql;

-- qty in the item's first unit
CREATE OR REPLACE FUNCTION fqtyztoqty1(p_itemid varchar, p_qty numeric, p_unit varchar) RETURNS numeric AS $$
    SELECT p_qty * CASE p_unit WHEN i.unit2 THEN coalesce(i.conv2, 1)
                               WHEN i.unit3 THEN coalesce(i.conv3, 1) ELSE 1 END
      FROM item i WHERE i.itemid = p_itemid;
$$ LANGUAGE sql;

-- Numbers a sale saved under 'AUTO' as PPyymm-nnnn, PP the prefix of its numbering counter (ncount),
-- then totals its lines, its tax added unless the prices hold it (taxinc); returns the number.
CREATE OR REPLACE FUNCTION spsale_new(p_saleno varchar) RETURNS varchar AS $$
DECLARE
    v_prefix varchar := (SELECT n.prefix FROM sale s JOIN ncount n ON n.ncountid = s.ncountid WHERE s.saleno = p_saleno)
                        || to_char(current_date, 'YYMM') || '-';
    v_no     varchar := p_saleno;
BEGIN
    IF p_saleno = 'AUTO' THEN
        SELECT v_prefix || lpad((coalesce(max(substr(saleno, length(v_prefix) + 1)::integer), 0) + 1)::text, 4, '0')
          INTO v_no
          FROM sale
         WHERE saleno LIKE v_prefix || '%'
           AND substr(saleno, length(v_prefix) + 1) ~ '^[0-9]+$';
        UPDATE sale  SET saleno = v_no WHERE saleno = 'AUTO';
        UPDATE saled SET saleno = v_no WHERE saleno = 'AUTO';
    END IF;
    UPDATE saled SET subtotal = coalesce(qty, 0) * coalesce(listprice, 0) - coalesce(discamt, 0)
     WHERE saleno = v_no;
    UPDATE sale s SET subtotal = t.amt,
                      total = t.amt - coalesce(s.discamt, 0) + coalesce(s.freight, 0)
                              + coalesce(s.others, 0) + CASE WHEN s.taxinc THEN 0 ELSE coalesce(s.taxamt, 0) END,
                      paidamt = coalesce(s.paidamt, 0)
      FROM (SELECT coalesce(sum(subtotal), 0) AS amt FROM saled WHERE saleno = v_no) t
     WHERE s.saleno = v_no;
    RETURN v_no;
END;
$$ LANGUAGE plpgsql;

CREATE OR REPLACE FUNCTION spsale_void(p_saleno varchar) RETURNS varchar AS $$
BEGIN
    UPDATE sale SET isvoid = true WHERE saleno = p_saleno;
    RETURN p_saleno;
END;
$$ LANGUAGE plpgsql;
